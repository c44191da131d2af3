/*
 * Feeds a RecyclerView of search results: a list of JobUI entries with ad placeholders mixed in,
 * followed by one footer row that shows a progress bar while more jobs load. The caller appends
 * pages through addAll, which puts an ad entry after every step-th incoming job, and reports
 * loading state through setLoadingNewJobs. Favorite changes and removals arrive through
 * changeFavorite and itemRemoved. Job rows pass map, detail and favorite taps to the presenter.
 * One NativeExpressAdView is loaded once in the constructor, shared by all ad rows and moved into
 * whichever ad row was bound last.
 */
package job.search.pocket.app.ui.search;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.List;

import job.search.pocket.app.R;
import job.search.pocket.app.ui._base.ItemListPresenter;
import job.search.pocket.app.ui.model.JobUI;
import job.search.pocket.app.utils.SystemUtil;
import job.search.pocket.app.utils.logging.logging.Log;

public class JobsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "JobsAdapter" ;

    /**
     * Jobs and ad placeholders in display order; the footer is not stored here but sits at
     * position jobs.size().
     */
    private List<JobUI> jobs = new ArrayList<>();
    private boolean isLoadingNewJobs = false ;
    private ItemListPresenter presenter ;
    private Context context ;

    private static final int FOOTER_VIEW = 1;
    /**
     * The single ad view that every ad row displays; currentBannerHolder is the holder whose
     * banner holds it now, and it stays null until the first ad row is bound.
     */
    NativeExpressAdView nativeExpressAdView ;
    ItemViewHolder currentBannerHolder ;

    private int screenHeight = 0 ;

    /**
     * initAds must run here because it sets step, which addAll needs, and it starts the ad load.
     */
    public JobsAdapter(Context context, ItemListPresenter presenter ,int screenHeight) {
        this.screenHeight = screenHeight ;
        this.presenter = presenter ;
        this.context = context ;
        initAds() ;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any other view type, job or ad, gets the job card; setItem then switches between its
        // banner and jobView parts.
        if (viewType == FOOTER_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_loader_card, parent, false);
            holder = new FooterViewHolder(v);
        } else {
            int layoutToLoad = R.layout.view_search_job_card ;
            View v = LayoutInflater.from(parent.getContext()).inflate(layoutToLoad, parent, false);
            holder = new ItemViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is printed and not rethrown.
        try {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder vh = ((ItemViewHolder) holder);
                vh.setItem(position);
            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder vh = ((FooterViewHolder) holder);
                if (position == jobs.size()) {
                    vh.progress.setVisibility(isLoadingNewJobs ? View.VISIBLE : View.GONE);
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the footer as one row: a null list gives 0, an empty list gives 1 (footer only),
        // and 10 entries give 11.
        return jobs == null
                ? 0
                : jobs.size() == 0
                ? 1
                : jobs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; all others get the default type 0, which
        // onCreateViewHolder turns into a job card.
        return (position == jobs.size()) ? FOOTER_VIEW : super.getItemViewType(position);
    }

    /**
     * Matches by id, copies only the favorite flag into the first matching entry and rebinds that
     * row; an unknown id changes nothing.
     */
    public void changeFavorite(JobUI updated) {
        if(updated!=null){
            for (int i=0;i<jobs.size();i++){
                JobUI j = jobs.get(i);
                if(updated.getId().equals(j.getId()))
                {
                    j.setFavorite(updated.isFavorite());
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    public void itemRemoved(String id) {
        if(id!=null){
            for (int i=0;i<jobs.size();i++){
                JobUI j = jobs.get(i);
                if(id.equals(j.getId()))
                {
                    jobs.remove(i);
                    // Rows from i on are rebound after the removal because every entry after i has
                    // shifted back by one position.
                    notifyItemRemoved(i);
                    notifyItemRangeChanged(i,jobs.size());
                    return;
                }
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.titleTv)
        TextView titleTv;
        @Bind(R.id.descriptionTv)
        TextView descriptionTv;
        @Bind(R.id.cityTv)
        TextView cityTv;
        @Bind(R.id.companyTv)
        TextView companyTv;
        @Bind(R.id.dateTv)
        TextView dateTv;
        @Bind(R.id.mapBtn)
        FrameLayout mapBtn;
        @Bind(R.id.favoriteBtn)
        FrameLayout favoriteBtn;
        @Bind(R.id.mapImg)
        ImageView mapImg;
        @Bind(R.id.likeImg)
        ImageView likeImg;
        @Bind(R.id.jobView) RelativeLayout jobView ;
        @Bind(R.id.banner)
        RelativeLayout banner ;


        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads the entry at the given adapter position, so the list must still hold it there; ads
         * and jobs share this card.
         */
        void setItem(int position) {
            final JobUI job = jobs.get(position) ;

            // Ad rows show only the banner container and take the shared ad view, so only the most
            // recently bound ad row shows the ad; an earlier one is left with an empty banner once
            // the view moves.
            if(job.isAds()){
                banner.setVisibility(View.VISIBLE);
                jobView.setVisibility(View.GONE);

                try{
                    banner.addView(nativeExpressAdView);
                } catch (IllegalStateException e){
                    // the shared ad view is still attached to the previous banner holder; move it here
                    currentBannerHolder.banner.removeView(nativeExpressAdView);
                    banner.addView(nativeExpressAdView);
                }
                // Recorded so the next ad row can detach the view from here; when this same holder
                // is bound again, addView throws, and the catch removes the view from this very
                // banner and adds it back.
                currentBannerHolder = this ;
            }
            else {
                banner.setVisibility(View.GONE);
                jobView.setVisibility(View.VISIBLE);

                titleTv.setText(job.getSnipet());
                // The description is parsed as HTML markup rather than shown as plain text.
                descriptionTv.setText(Html.fromHtml(job.getDescription()));
                cityTv.setText(job.getCity());
                companyTv.setText(job.getCompany());
                dateTv.setText(job.getUpdated());

                // The map button works only when both coordinates are present. Its icon is tinted
                // with the favorite color for favorite jobs, with the accent color otherwise, and
                // with the disabled color when a coordinate is missing.
                if (job.getLatitude() != null && job.getLongitude() != null) {
                    mapImg.setColorFilter(ContextCompat.getColor(context, job.isFavorite() ? R.color.favorite : R.color.colorAccent));
                    mapBtn.setClickable(true);
                    mapBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.openMap(job);
                        }
                    });
                } else {
                    mapBtn.setClickable(false);
                    mapImg.setColorFilter(ContextCompat.getColor(context, R.color.disabled));
                }

                setLikes(job.isFavorite()) ;

                titleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openDetails(job, true);
                    }
                });
                descriptionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openDetails(job, true);
                    }
                });

                favoriteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The captured job is the same object held in jobs, so flipping its flag
                        // changes the list entry before the presenter is told; only the star is
                        // redrawn here, and the map icon tint follows on the next bind.
                        job.setFavorite(!job.isFavorite());
                        presenter.changeFavorite(job);
                        setLikes(job.isFavorite());
                    }
                });
            }
        }

        private void setLikes(boolean isFavorite) {
            // A favorite gets the filled star in the favorite color; otherwise the outlined star
            // gets the disabled color.
            likeImg.setImageDrawable(ContextCompat.getDrawable(context, isFavorite ? R.mipmap.ic_star_black_24dp : R.mipmap.ic_star_border_black_24dp));
            likeImg.setColorFilter(ContextCompat.getColor(context,isFavorite ? R.color.favorite : R.color.disabled));
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.progressBar)
        ProgressBar progress;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void clear() {
        // Afterwards getItemCount is 1, so only the footer remains.
        jobs.clear();
        notifyDataSetChanged();
    }

    //Adding ADS
    public void addAll(List<JobUI> pjobs) {
        // oldSize is where the new entries start, at the position the footer held until now.
        int oldSize = jobs.size() ;
        List<Integer> indexes = new ArrayList<>() ;

        // Lists of two or fewer jobs get no ads; larger ones collect the indexes 0, step, 2*step
        // and so on.
        if(pjobs.size() > 2) {
            for (int i = 0; i < pjobs.size(); i++) {
                if (i % step == 0) indexes.add(i);
            }
            // each inserted ad shifts the following positions by one
            int i = 1;
            // With step 4 and ten jobs the indexes are 0, 4 and 8, and ads go in at 1, 6 and 11,
            // each one directly after original jobs 0, 4 and 8; every insert position stays within
            // the list's current size.
            for (Integer index : indexes) {
                pjobs = addAd(pjobs, index + i);
                i++;
            }
        }
        jobs.addAll(pjobs);
        if(pjobs.size() > 0){
            // The count includes the inserted ads, and the range starts at the old footer
            // position, which pushes the footer to the new end.
            notifyItemRangeInserted(oldSize , pjobs.size());
        }
    }

    /**
     * Inserts into the list it is given, so the caller's pjobs contains the ads afterwards.
     */
    private List<JobUI> addAd(List<JobUI> pjobs, int index) {
        JobUI ad = new JobUI() ;
        ad.setAds(true);
        pjobs.add(index,ad);
        return pjobs;
    }

    public void setLoadingNewJobs(boolean loadingNewJobs) {
        this.isLoadingNewJobs = loadingNewJobs;
        // Rebinding position jobs.size(), the footer, is what shows or hides the progress bar;
        // setting the flag alone changes nothing on screen.
        notifyItemChanged(jobs.size());
    }

    //ADS
    int step = 10 ;
    /**
     * The field initializer 10 runs before the constructor body, so this always replaces it. step
     * is screenHeight divided by SystemUtil.getDP(context, 132) in integer division, plus one. If
     * getDP returned 396 and screenHeight were 1920, step would be 4 + 1 = 5. A screenHeight of 0
     * gives 1, which puts an ad after every job in lists longer than two.
     */
    private void initAds() {
        step = (screenHeight/ SystemUtil.getDP(context, 132)) + 1 ;

        Log.d(TAG , "screenHeight = " + screenHeight + "    step = " + step);

        // One ad view, full width and 132 tall, is created and loaded once; the request registers
        // the emulator as a test device.
        nativeExpressAdView =  new NativeExpressAdView(context);
        nativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 132) );
        nativeExpressAdView.setAdUnitId(context.getResources().getString(R.string.native_banner_ad_unit_id));
        AdRequest request =  new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        nativeExpressAdView.loadAd(request);
    }

}

package job.search.pocket.app.ui.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical list manager of the job lists.
 */
public class CustomLayoutManager extends LinearLayoutManager {

    public CustomLayoutManager(Context context) {
        super(context);
    }
}

/*
 * Event bus with two RxJava PublishSubjects, one for favourite changes and one for removals;
 * producers push a JobUI and every current subscriber receives it.
 */
package job.search.pocket.app.ui._main;

import javax.inject.Inject;
import javax.inject.Singleton;

import job.search.pocket.app.ui.model.JobUI;

import rx.Observable;
import rx.subjects.PublishSubject;

@Singleton
public class MainEventService {
    private PublishSubject<JobUI> favoriteChangesPublisher = PublishSubject.create();
    private PublishSubject<JobUI> removedPublisher = PublishSubject.create();

    @Inject
    public MainEventService() {

    }

    public Observable<JobUI> subscribeFavoriteChanges() {
        // asObservable hides the subject so subscribers cannot emit; a PublishSubject delivers
        // only events sent after subscribing.
        return favoriteChangesPublisher.asObservable();
    }

    public Observable<JobUI> subscribeRemovedChanges() {
        return removedPublisher.asObservable();
    }


    public void favoritesChanged(JobUI job) {
        favoriteChangesPublisher.onNext(job);
    }

    public void removeChanged(JobUI job) {
        removedPublisher.onNext(job);
    }
}

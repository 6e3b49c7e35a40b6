/*
 * Two callbacks that an AppListAdapter is constructed with.
 */
package applist;

public interface SwipeRetryListener {
    boolean isSwipeEnabled();

    void onRetry();
}

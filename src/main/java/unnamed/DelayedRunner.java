package unnamed;

/**
 * Wraps the ad refresh as a Runnable for code that expects one.
 */
final class DelayedRunner implements Runnable
{
    public final void run()
    {
        AdController.refreshAds();
    }
}
// ends here of delayed runner

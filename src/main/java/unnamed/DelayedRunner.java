package unnamed;

final class DelayedRunner implements Runnable
{
    public final void run()
    {
        AdController.refreshMessenger();
    }
}
// ends here of delayed runner

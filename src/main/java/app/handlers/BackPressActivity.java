package app.handlers;

public abstract class BackPressActivity extends e.i_2{
    /**
     * Routes E() to the normal back handling and always reports it as handled.
     */
    @Override
    public boolean E() {
        onBackPressed();
        return true;
    }
}

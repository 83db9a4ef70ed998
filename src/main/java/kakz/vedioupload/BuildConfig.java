package kakz.vedioupload;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

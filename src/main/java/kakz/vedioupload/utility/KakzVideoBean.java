package kakz.vedioupload.utility;

/**
 * One of the site's own videos: the same fields as a viewer's video.
 */
public class KakzVideoBean extends ViewerVideoBean {
}

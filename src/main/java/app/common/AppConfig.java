/*
 * Constants for the rewarded ad unit and the rate-prompt threshold, read by other classes.
 */
package app.common;

public class AppConfig {
    public static final String REWARDED_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
    /**
     * The rate prompt shows once the stored rate time is above this count.
     */
    public static final int RATE_TIME_THRESHOLD = 5;
}

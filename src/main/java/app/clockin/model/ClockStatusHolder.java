/*
 * Pairs a display label with one of three clock statuses. The nested enum also offers a uniform
 * random pick over all of its values.
 */
package app.clockin.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ClockStatusHolder {
    public String statusLabel;
    public ClockStatus status;


    /**
     * 打卡状态
     */
    public enum ClockStatus {
        CHECK_IN,
        REVERSE,
        BLANK;

        /**
         * 所有的状态
         */
        public static final List<ClockStatus> ALL_STATUSES =
                Collections.unmodifiableList(Arrays.asList(values()
                ));

        /**
         * 状态数量
         */
        public static final int statusCount = ALL_STATUSES.size();

        /**
         * A single Random instance is created when the enum class initializes and is shared by
         * every call to randomStatus.
         */
        public static final Random random = new Random();

        /**
         * nextInt(statusCount) yields 0, 1 or 2, so CHECK_IN, REVERSE and BLANK each come back
         * with probability one third.
         */
        public static ClockStatus randomStatus() {
            return ALL_STATUSES.get(random.nextInt(statusCount));
        }


    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public ClockStatus getStatus() {
        return status;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public void setStatus(ClockStatus status) {
        this.status = status;
    }
}

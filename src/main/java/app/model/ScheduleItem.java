package app.model;

/**
 * One entry of the schedule list that AppPreferences stores as JSON.
 */
public class ScheduleItem {
}

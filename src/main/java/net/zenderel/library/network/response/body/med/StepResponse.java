package net.zenderel.library.network.response.body.med;

public class StepResponse {

    private String _id;
    private String userId;
    private String date;
    private int calories;
    private int distance;
    private int[] steps;

    public String get_id() {
        return _id;
    }

    public String getUserId() {
        return userId;
    }

    public String getDate() {
        return date;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int[] getSteps() {
        return steps;
    }
}

package app.ui;

public class FeatureFlags {
    public static boolean featureAEnabled = true;

    public static boolean featureBEnabled = true;

    public static boolean featureCEnabled = true;

    public static boolean featureDEnabled = false;
}

package app.ui;

// The screens read the server-side flags through this name as well.
public class FeatureFlags extends ConfigLookup {
    public static boolean featureAEnabled = true;

    public static boolean featureBEnabled = true;

    public static boolean featureCEnabled = true;

    public static boolean featureDEnabled = false;
}

package app.ui;

/** The columns of the companion app's provider; each constant's name is the column name. */
public enum ProviderColumn {
    r, v, z, Q
}

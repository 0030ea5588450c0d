package app.ui;

// Restricted and frozen accounts are sent to a branch; WhatToBringActivity is that screen (find a branch, what to bring).
public class VisitBranchActivity extends WhatToBringActivity {
}

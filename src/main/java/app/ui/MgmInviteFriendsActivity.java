package app.ui;

// Inviting friends by text or e-mail is InviteSettingsActivity (activity_settings_invite).
public class MgmInviteFriendsActivity extends InviteSettingsActivity {
}

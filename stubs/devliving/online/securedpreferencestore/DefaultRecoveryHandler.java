// Stand-in for Secured-Preference-Store's DefaultRecoveryHandler (devliving.online, not served
// here): the recovery handler handed to SecuredPreferenceStore.init. AppPreferences only constructs
// it, so it has no members.
package devliving.online.securedpreferencestore;

public class DefaultRecoveryHandler extends RecoveryHandler {
}

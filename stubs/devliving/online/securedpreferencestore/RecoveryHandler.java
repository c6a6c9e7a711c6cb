// Stand-in for Secured-Preference-Store's RecoveryHandler (devliving.online, not served here): the
// type of the handler SecuredPreferenceStore.init takes.
package devliving.online.securedpreferencestore;

public abstract class RecoveryHandler {
}

// Stand-in for secure.storage.lib.SecureStorageCallback (not served here): the callback handed to
// SecureStorage.init. AppPreferences only constructs it, so it has no members.
package secure.storage.lib;

public class SecureStorageCallback {
}

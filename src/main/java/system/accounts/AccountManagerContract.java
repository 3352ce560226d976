package system.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.content.pm.PackageParser;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import accounts.IAccountManager;

import app.pmcore.PackageObserver;
import app.storage.FilePaths;

import com.ixbevia.cat.vsystem.core.system.remote.accounts.VAccount;
import com.ixbevia.cat.vsystem.core.system.remote.accounts.VUserAccounts;
import com.ixbevia.cat.vsystem.core.system.remote.pm.PackageManagerService;
import com.ixbevia.cat.vsystem.core.system.remote.pm.VPackageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The virtual account service: accounts, passwords, user data, cached auth tokens and package
 * visibility, per virtual user, saved to accounts.conf (read back by RemoteServerProvider). The
 * authenticators are the guest packages' AccountAuthenticator services, found from their
 * manifests. Calls that need a running authenticator (adding an account through it, confirming or
 * updating credentials, fetching a token not cached, feature checks) cannot reach one from this
 * process and report ERROR_CODE_UNSUPPORTED_OPERATION to the caller's response.
 */
public final class AccountManagerContract extends IAccountManager.Stub implements PackageObserver {

    public static final AccountManagerContract instance = new AccountManagerContract();

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String AUTHENTICATOR = "android.accounts.AccountAuthenticator";

    /** When the accounts were last saved. */
    public long savedTimestamp;
    /** User id -> that user's accounts; also the monitor for all account state. */
    public final HashMap<Integer, VUserAccounts> userAccounts = new HashMap<>();
    public final PackageManagerService packageManager = PackageManagerService.InstanceHolder.getInstance();
    /** Account type -> its authenticator, rebuilt when packages come and go. */
    private final HashMap<String, AuthenticatorDescription> authenticators = new HashMap<>();

    private AccountManagerContract() {
        attachInterface(this, "com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
    }

    /** Called once the saved accounts are restored: finds the authenticators of the guest packages. */
    public final void afterAccountsLoaded() {
        refreshAuthenticators();
    }

    @Override
    public final void onPackageInstalled(int userId, String packageName) {
        refreshAuthenticators();
    }

    @Override
    public final void onPackageRemoved(String packageName) {
        refreshAuthenticators();
    }

    private void refreshAuthenticators() {
        HashMap<String, AuthenticatorDescription> found = new HashMap<>();
        for (String packageName : new ArrayList<>(packageManager.packageRegistry.packageInfos.keySet())) {
            VPackageInfo info = packageManager.getVPackageInfo(packageName);
            if (info == null || info.pkg.services == null) {
                continue;
            }
            for (PackageParser.Service service : info.pkg.services) {
                boolean isAuthenticator = false;
                for (PackageParser.ServiceIntentInfo filter : service.intents) {
                    isAuthenticator |= filter.hasAction(AUTHENTICATOR);
                }
                Bundle metaData = service.metaData;
                if (isAuthenticator && metaData != null && metaData.getInt(AUTHENTICATOR) != 0) {
                    AuthenticatorDescription description = parseAuthenticator(info, metaData.getInt(AUTHENTICATOR));
                    if (description != null && !found.containsKey(description.type)) {
                        found.put(description.type, description);
                    }
                }
            }
        }
        synchronized (userAccounts) {
            authenticators.clear();
            authenticators.putAll(found);
        }
    }

    /** Reads <account-authenticator> from the guest's XML resource; null when unreadable. */
    private static AuthenticatorDescription parseAuthenticator(VPackageInfo info, int xmlId) {
        try {
            Resources res = (Resources) info.resourcesLazy.getValue();
            XmlResourceParser parser = res.getXml(xmlId);
            try {
                int event;
                while ((event = parser.next()) != XmlResourceParser.END_DOCUMENT) {
                    if (event != XmlResourceParser.START_TAG || !"account-authenticator".equals(parser.getName())) {
                        continue;
                    }
                    int typeRes = parser.getAttributeResourceValue(ANDROID_NS, "accountType", 0);
                    String type = typeRes != 0 ? res.getString(typeRes) : parser.getAttributeValue(ANDROID_NS, "accountType");
                    if (type == null) {
                        return null;
                    }
                    return new AuthenticatorDescription(type, info.pkg.packageName,
                            parser.getAttributeResourceValue(ANDROID_NS, "label", 0),
                            parser.getAttributeResourceValue(ANDROID_NS, "icon", 0),
                            parser.getAttributeResourceValue(ANDROID_NS, "smallIcon", 0),
                            parser.getAttributeResourceValue(ANDROID_NS, "accountPreferences", 0),
                            parser.getAttributeBooleanValue(ANDROID_NS, "customTokens", false));
                }
            } finally {
                parser.close();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /** The user's accounts, created empty on first use. Callers hold userAccounts. */
    private VUserAccounts user(int userId) {
        VUserAccounts accounts = userAccounts.get(userId);
        if (accounts == null) {
            accounts = new VUserAccounts(userId);
            userAccounts.put(userId, accounts);
        }
        return accounts;
    }

    private VAccount find(Account account, int userId) {
        return account == null ? null : user(userId).findAccount(account);
    }

    /** Writes accounts.conf in the layout RemoteServerProvider reads. Callers hold userAccounts. */
    private void save() {
        savedTimestamp = System.currentTimeMillis();
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeLong(savedTimestamp);
            parcel.writeByte((byte) 0);
            parcel.writeInt(userAccounts.size());
            for (Map.Entry<Integer, VUserAccounts> entry : userAccounts.entrySet()) {
                parcel.writeInt(entry.getKey());
                entry.getValue().writeToParcel(parcel, 0);
            }
            parcel.writeByte((byte) 1);
            kotlin.io.FilesKt.writeBytes(FilePaths.accountsFile, parcel.marshall());
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
    }

    private static void unsupported(IAccountManagerResponse response, String what) {
        if (response == null) {
            return;
        }
        try {
            response.onError(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, what + " needs the account's authenticator");
        } catch (RemoteException ignored) {
        }
    }

    private static void result(IAccountManagerResponse response, Bundle bundle) {
        if (response == null) {
            return;
        }
        try {
            response.onResult(bundle);
        } catch (RemoteException ignored) {
        }
    }

    private Account[] ofType(String accountType, int userId) {
        synchronized (userAccounts) {
            return accountType == null ? user(userId).getAccounts() : user(userId).getAccountsByType(accountType);
        }
    }

    @Override
    public final void addAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle optionsIn, int userId) {
        unsupported(response, "addAccount");
    }

    @Override
    public final void addAccountsListener(String opPackageName, int userId, String[] accountTypes) {
        // Listeners are not dispatched by the Stub.
    }

    @Override
    public final void removeAccountsListener(String opPackageName, int userId, String[] accountTypes) {
        // Listeners are not dispatched by the Stub.
    }

    @Override
    public final void isCredentialsUpdateSuggested(IAccountManagerResponse response, String accountName, boolean add, int userId) {
        unsupported(response, "isCredentialsUpdateSuggested");
    }

    @Override
    public final void confirmCredentials(IAccountManagerResponse response, Account account, boolean expectActivityLaunch, int userId) {
        unsupported(response, "confirmCredentials");
    }

    @Override
    public final void updateCredentials(IAccountManagerResponse response, Account account, String authType, boolean expectActivityLaunch, Bundle loginOptions, int userId) {
        unsupported(response, "updateCredentials");
    }

    @Override
    public final AuthenticatorDescription[] getAuthenticatorTypes(int userId) {
        synchronized (userAccounts) {
            return authenticators.values().toArray(new AuthenticatorDescription[0]);
        }
    }

    /** Every account not explicitly hidden from the package. */
    @Override
    public final Account[] getAccountsForPackage(int userId, String packageName) {
        ArrayList<Account> visible = new ArrayList<>();
        synchronized (userAccounts) {
            for (Object item : user(userId).accounts) {
                VAccount account = (VAccount) item;
                Object visibility = account.visibility == null ? null : account.visibility.get(packageName);
                if (!(visibility instanceof Integer) || (Integer) visibility != AccountManager.VISIBILITY_NOT_VISIBLE) {
                    visible.add(account.account);
                }
            }
        }
        return visible.toArray(new Account[0]);
    }

    @Override
    public final Account[] getAccountsByTypeForPackage(int userId, String accountType, String packageName) {
        return ofType(accountType, userId);
    }

    @Override
    public final void getAccountRemovalAllowed(IAccountManagerResponse response, Account account, Bundle loginOptions, boolean b, int userId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, accountExists(account, userId));
        result(response, bundle);
    }

    @Override
    public final void removeAccount(IAccountManagerResponse response, Account account, int userId, int flags) {
        boolean removed;
        synchronized (userAccounts) {
            VAccount found = find(account, userId);
            removed = found != null && user(userId).accounts.remove(found);
            if (removed) {
                save();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, removed);
        result(response, bundle);
    }

    @Override
    public final void hasFeatures(IAccountManagerResponse response, String accountName, String[] features, int userId) {
        unsupported(response, "hasFeatures");
    }

    /** Without features this is the accounts of the type; features need the authenticator. */
    @Override
    public final void getAccountsByFeatures(IAccountManagerResponse response, String accountType, String[] features, int userId) {
        if (features != null && features.length > 0) {
            unsupported(response, "getAccountsByFeatures");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArray(AccountManager.KEY_ACCOUNTS, ofType(accountType, userId));
        result(response, bundle);
    }

    @Override
    public final void setAuthToken(Account account, String authType, String authToken, int userId) {
        synchronized (userAccounts) {
            VAccount found = find(account, userId);
            if (found != null && authType != null) {
                if (authToken == null) {
                    found.authTokens.remove(authType);
                } else {
                    found.authTokens.put(authType, authToken);
                }
                save();
            }
        }
    }

    @Override
    public final void setPassword(Account account, String password, int userId) {
        synchronized (userAccounts) {
            VAccount found = find(account, userId);
            if (found != null) {
                found.password = password;
                // A new password invalidates the tokens obtained with the old one.
                found.authTokens.clear();
                save();
            }
        }
    }

    @Override
    public final void clearPassword(Account account, int userId) {
        setPassword(account, null, userId);
    }

    @Override
    public final void finishSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle loginOptions, int userId) {
        unsupported(response, "finishSession");
    }

    @Override
    public final Account[] getAccountsByType(String accountType, int uid, int userId) {
        return ofType(accountType, userId);
    }

    /** Answers from the token cache only. */
    @Override
    public final void getAuthToken(IAccountManagerResponse response, String accountType, String authTokenType, int userId) {
        Account[] accounts = ofType(accountType, userId);
        if (accounts.length == 0) {
            unsupported(response, "getAuthToken");
            return;
        }
        getAuthTokenWithOptions(response, accounts[0], authTokenType, false, false, null, userId);
    }

    @Override
    public final void getAuthTokenWithOptions(IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch, Bundle loginOptions, int userId) {
        String token = peekAuthToken(account, authTokenType, userId);
        if (token == null) {
            unsupported(response, "getAuthToken");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        bundle.putString(AccountManager.KEY_AUTHTOKEN, token);
        result(response, bundle);
    }

    @Override
    public final boolean isAccountRemovable(Account account, int userId) {
        return accountExists(account, userId);
    }

    @Override
    public final boolean setAccountVisibility(Account account, String packageName, int visibility, int userId) {
        synchronized (userAccounts) {
            VAccount found = find(account, userId);
            if (found == null || packageName == null) {
                return false;
            }
            found.visibility.put(packageName, visibility);
            save();
            return true;
        }
    }

    @Override
    public final void setUserData(Account account, String key, String value, int userId) {
        synchronized (userAccounts) {
            VAccount found = find(account, userId);
            if (found != null && key != null) {
                if (value == null) {
                    found.userData.remove(key);
                } else {
                    found.userData.put(key, value);
                }
                save();
            }
        }
    }

    /** The account's visibility for the package named by key; VISIBILITY_UNDEFINED if never set. */
    @Override
    public final int getAccountFlags(Account account, String key, int userId) {
        synchronized (userAccounts) {
            VAccount found = find(account, userId);
            Object visibility = found == null ? null : found.visibility.get(key);
            return visibility instanceof Integer ? (Integer) visibility : AccountManager.VISIBILITY_UNDEFINED;
        }
    }

    @Override
    public final HashMap getAccountVisibilities(Account account, int userId) {
        synchronized (userAccounts) {
            VAccount found = find(account, userId);
            return found == null ? new HashMap() : new HashMap(found.visibility);
        }
    }

    /** The accounts of the type (all when null) with their visibility for the package. */
    @Override
    public final HashMap getPackageAccountVisibility(int userId, String accountType, String packageName) {
        HashMap<Account, Integer> result = new HashMap<>();
        for (Account account : ofType(accountType, userId)) {
            result.put(account, getAccountFlags(account, packageName, userId));
        }
        return result;
    }

    @Override
    public final String getPassword(Account account, int userId) {
        synchronized (userAccounts) {
            VAccount found = find(account, userId);
            return found == null ? null : found.password;
        }
    }

    @Override
    public final String getUserData(Account account, String key, int userId) {
        synchronized (userAccounts) {
            VAccount found = find(account, userId);
            return found == null ? null : (String) found.userData.get(key);
        }
    }

    @Override
    public final String peekAuthToken(Account account, String authTokenType, int userId) {
        synchronized (userAccounts) {
            VAccount found = find(account, userId);
            return found == null ? null : (String) found.authTokens.get(authTokenType);
        }
    }

    @Override
    public final boolean accountExists(Account account, int userId) {
        synchronized (userAccounts) {
            return find(account, userId) != null;
        }
    }

    @Override
    public final boolean addAccountExplicitly(Account account, String password, Bundle extras, int userId) {
        return addAccountExplicitlyWithVisibility(account, password, extras, null, userId);
    }

    /** Adds a new account with its password, user data and package visibility; false if it exists. */
    @Override
    public final boolean addAccountExplicitlyWithVisibility(Account account, String password, Bundle extras, Map visibility, int userId) {
        if (account == null) {
            return false;
        }
        synchronized (userAccounts) {
            if (find(account, userId) != null) {
                return false;
            }
            VAccount added = new VAccount();
            added.account = account;
            added.password = password;
            added.lastAuthenticatedTime = System.currentTimeMillis();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value != null) {
                        added.userData.put(key, value.toString());
                    }
                }
            }
            if (visibility != null) {
                added.visibility.putAll(visibility);
            }
            user(userId).accounts.add(added);
            save();
            return true;
        }
    }

    @Override
    public final void removeAccountExplicitly(Account account, String s, int userId, boolean b) {
        synchronized (userAccounts) {
            VAccount found = find(account, userId);
            if (found != null && user(userId).accounts.remove(found)) {
                save();
            }
        }
    }

    /**
     * Reached with (account type, auth token): drops that token from every account of the type,
     * as AccountManager.invalidateAuthToken does.
     */
    @Override
    public final void setPackageVisibility(int userId, String accountType, String authToken) {
        if (authToken == null) {
            return;
        }
        synchronized (userAccounts) {
            boolean changed = false;
            for (Object item : user(userId).accounts) {
                VAccount account = (VAccount) item;
                if (accountType == null || accountType.equals(account.account.type)) {
                    changed |= account.authTokens.values().removeIf(authToken::equals);
                }
            }
            if (changed) {
                save();
            }
        }
    }
}

/*
 * Defines a binder interface for account operations and both ends of its wire protocol. It covers
 * reading and writing passwords, user data, auth tokens and visibility, listing accounts, and
 * starting flows such as adding or confirming accounts through a response callback.
 * Stub.onTransact runs in the serving process: it checks the interface token, unpacks the
 * arguments for each transaction code in a fixed order and calls the abstract methods a subclass
 * implements. Proxy2 runs in the caller: each method packs the same arguments in the same order
 * into a Parcel, transacts on its remote binder and unpacks the reply. ParcelUtils supplies the
 * null-marked encoding both sides use for Account and Bundle values. Any change to a field's order
 * or encoding must therefore be made on both sides at once.
 */
package accounts;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method takes an int userId that both ends pass through unchanged. For the void methods
 * that take an IAccountManagerResponse, the binder reply carries only the no-exception header. Any
 * result those calls produce can reach the caller only through the response callback.
 */
public interface IAccountManager extends IInterface {

    /**
     * Sent as the response binder, accountType, authTokenType, the requiredFeatures array,
     * expectActivityLaunch as 1 or 0, optionsIn with its null marker, then userId.
     */
    void addAccount(IAccountManagerResponse response, String accountType,
                    String authTokenType, String[] requiredFeatures,
                    boolean expectActivityLaunch, Bundle optionsIn, int userId) throws RemoteException;

    /**
     * The wire order differs from this parameter order: the proxy writes accountTypes first, then
     * opPackageName, then userId.
     */
    void addAccountsListener(String opPackageName, int userId, String[] accountTypes)throws RemoteException;

    void removeAccountsListener(String opPackageName, int userId, String[] accountTypes)throws RemoteException;

    /**
     * The add flag travels as the int 1 or 0, and accountName is the only string sent.
     */
    void  isCredentialsUpdateSuggested(IAccountManagerResponse response,String accountName, boolean add, int userId)throws RemoteException;

    void confirmCredentials(IAccountManagerResponse response, Account account, boolean expectActivityLaunch,int userId)throws RemoteException;

    void updateCredentials(IAccountManagerResponse response, Account account, String authType, boolean expectActivityLaunch,
                                                    Bundle loginOptions, int userId)throws RemoteException;

    /**
     * Only userId is sent. The array comes back as a typed array, so a null result reaches the
     * caller as null rather than as an empty array.
     */
    AuthenticatorDescription[] getAuthenticatorTypes(int userId)throws RemoteException;

    /**
     * The string s is written before userId on the wire, and the stub reads them back in that
     * order before passing the int as the first argument.
     */
    Account[] getAccountsForPackage(int userId,String s)throws RemoteException;

    /**
     * The wire order is accountType, s, then userId, so the leading int parameter is the last
     * value written.
     */
    Account[] getAccountsByTypeForPackage(int userId,String accountType,String s)throws RemoteException;

    /**
     * Both account and loginOptions use the null-marked encoding, followed by b as 1 or 0 and then
     * userId.
     */
    void getAccountRemovalAllowed(IAccountManagerResponse response, Account account, Bundle loginOptions, boolean b, int userId) throws RemoteException;

    /**
     * userId is written before flags, and the stub reads the two ints in that same order. Swapping
     * the order on one side alone would silently exchange the two values.
     */
    void removeAccount(IAccountManagerResponse response, Account account, int userId, int flags)throws RemoteException;

    void hasFeatures(IAccountManagerResponse response,  String accountName, String[] features,int userId) throws RemoteException;

    void 	getAccountsByFeatures(IAccountManagerResponse response,
             String accountType,  String[] features,int userId)throws RemoteException;


    void setAuthToken(Account account, String authType, String authToken,int userId)throws RemoteException;

    void setPassword(Account account, String password,int userId)throws RemoteException;

    /**
     * The proxy sends only the account and userId under this method's own transaction code.
     */
    void clearPassword(Account account,int userId)throws RemoteException;

    void finishSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle loginOptions, int userId) throws RemoteException;

    /**
     * uid and userId are two separate ints, written in that order after accountType.
     */
    Account[] getAccountsByType(String accountType, int uid, int userId)throws RemoteException;

    void getAuthToken(IAccountManagerResponse response, String accountType, String authTokenType,int userId)throws RemoteException;
    /**
     * The two booleans travel as separate ints, notifyOnAuthFailure first. A null loginOptions
     * Bundle costs a single 0 marker.
     */
    void getAuthTokenWithOptions(IAccountManagerResponse response, Account account, String authTokenType,boolean notifyOnAuthFailure,boolean expectActivityLaunch,Bundle loginOptions,int userId)throws RemoteException;

    /**
     * The boolean result comes back as an int, and any nonzero value reads as true.
     */
    boolean isAccountRemovable(Account account, int userId)throws RemoteException;

    /**
     * visibility is sent as a raw int with no range check on either side, and the boolean result
     * returns as 1 or 0.
     */
    boolean  setAccountVisibility(Account account, String packageName, int visibility, int userId)throws RemoteException;

    void setUserData(Account account, String key, String value,int userId)throws RemoteException;

    /**
     * The flags value is returned as a raw int exactly as the implementation produced it.
     */
    int getAccountFlags(Account account, String key,int userId)throws RemoteException;

    /**
     * The proxy reads the reply with readHashMap. onTransact answers this code by itself, without
     * calling this method.
     */
    HashMap getAccountVisibilities(Account account,int userId)throws RemoteException;

    /**
     * The wire order is accountType, s, then userId. The map is written with writeMap, so its keys
     * and values must be types that Parcel can encode as values.
     */
    HashMap getPackageAccountVisibility(int userId,String accountType,String s)throws RemoteException;

    String getPassword(Account account, int userId)throws RemoteException;

    String getUserData(Account account, String key, int userId)throws RemoteException;

    String peekAuthToken(Account account, String authTokenType, int userId)throws RemoteException;

    boolean accountExists(Account account, int userId)throws RemoteException;

    /**
     * The extras Bundle uses the null-marked encoding, and the boolean result comes back as an
     * int.
     */
    boolean addAccountExplicitly(Account account, String password, Bundle extras, int userId)throws RemoteException;

    /**
     * The map is written with writeMap and read back with readHashMap. The stub assigns it to a
     * Map of String to Integer without checking the entry types.
     */
    boolean addAccountExplicitlyWithVisibility(Account account, String password, Bundle extras,Map map, int userId)throws RemoteException;

    /**
     * Sent as account with its null marker, s, userId, then b as 1 or 0.
     */
    void removeAccountExplicitly(Account account,String s, int userId, boolean b)throws RemoteException;

    /**
     * The wire order is opPackageName, authType, then userId, even though userId is the first
     * parameter here.
     */
    void setPackageVisibility(int userId, String opPackageName, String authType)throws RemoteException;


    /**
     * Utility class to serialize and deserialize parcelable objects.
     */
    final class ParcelUtils {

        /**
         * Reads the int marker first. Zero means null and nothing more is consumed; any other
         * value means the object's fields follow and creator rebuilds it. This must be paired with
         * writeParcelable below, because Parcel's own writeParcelable writes a class name first
         * and would not match. Example: a null Account written here is one int 0, so this returns
         * null and the caller's next readInt gets userId.
         */
        public static Object readParcelable(Parcel in, Parcelable.Creator creator){
            if(in.readInt() != 0){
                return creator.createFromParcel(in);
            }
            return null;
        }

        /**
         * Writes 1 followed by the object's own fields, or a lone 0 for null. Flags 0 marks the
         * object as an argument rather than a return value.
         */
        public static void writeParcelable(Parcel out, Parcelable m) {
            if (m != null) {
                out.writeInt(1);
                m.writeToParcel(out, 0);
            } else {
                out.writeInt(0);
            }
        }

    }


  /**
   * Serving end of the interface: a subclass supplies the IAccountManager methods, and this class
   * turns incoming transactions into calls on them.
   */
  abstract  class Stub extends Binder implements IAccountManager  {

        /**
         * Zero lies outside the 1 to 0xffffff range that onTransact treats as call codes, so it
         * never names a transaction.
         */
        public static final int DEFAULT_VALUE = 0;

        /**
         * The transaction codes run from 1 to 34 and must be identical on both ends. The proxy
         * sends these numbers and onTransact switches on them, so renumbering one breaks every
         * caller built against the old value.
         */
        public static final int TRANSACTION_getPassword = 1;
        
        public static final int TRANSACTION_getUserData = 2;
        
        public static final int TRANSACTION_getAuthenticatorTypes = 3;
        
        public static final int TRANSACTION_getAccountsByType = 4;

        public static final int TRANSACTION_getAccountsByTypeForPackage = 5;
        
        public static final int TRANSACTION_getAccountsForPackage = 6;
        
        public static final int TRANSACTION_getAccountsByFeatures = 7;
        
        public static final int TRANSACTION_hasFeatures = 8;

        public static final int TRANSACTION_addAccountExplicitly = 9;
        
        public static final int TRANSACTION_confirmCredentials = 10;

        public static final int TRANSACTION_accountExists = 11;
        
        public static final int TRANSACTION_removeAccount = 12;

        public static final int TRANSACTION_setPackageVisibility = 13;

        public static final int TRANSACTION_peekAuthToken = 14;

        public static final int TRANSACTION_setUserData = 15;

        public static final int TRANSACTION_setPassword = 16;

        public static final int TRANSACTION_clearPassword = 17;

        public static final int TRANSACTION_setAuthToken = 18;

        public static final int TRANSACTION_removeAccountExplicitly = 19;

        public static final int TRANSACTION_getAuthTokenWithOptions = 20;

        public static final int TRANSACTION_addAccount = 21;

        public static final int TRANSACTION_finishSession = 22;
        
        public static final int TRANSACTION_updateCredentials = 23;

        public static final int TRANSACTION_isCredentialsUpdateSuggested = 24;

        public static final int TRANSACTION_getAccountRemovalAllowed = 25;

        public static final int TRANSACTION_isAccountRemovable = 26;
        
        public static final int TRANSACTION_getAuthToken = 27;

        public static final int TRANSACTION_getAccountVisibilities = 28;

        public final static int TRANSACTION_addAccountExplicitlyWithVisibility = 29;

        public static final int TRANSACTION_setAccountVisibility = 30;

        public static final int TRANSACTION_getAccountFlags = 31;

        public static final int TRANSACTION_getPackageAccountVisibility = 32;

        public static final int TRANSACTION_addAccountsListener = 33;

        public static final int TRANSACTION_removeAccountsListener = 34;

        /**
         * Returns this object, because the stub is itself the Binder that receives the
         * transactions.
         */
        @Override
        public final IBinder asBinder() {
            return this;
        }


        /**
         * Each case reads the arguments in exactly the order the matching Proxy2 method wrote
         * them, then calls the implementation. It writes the no-exception header and then any
         * result, and returns true to mark the code as handled.
         */
        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply,
                                        int flags) throws RemoteException {
            // Codes 1 through 0xffffff form the application call range. For these codes the
            // request must begin with the matching interface token, and enforceInterface throws
            // SecurityException otherwise. INTERFACE_TRANSACTION lies outside this range, so the
            // descriptor query below is answered without a token.
            if (code >= 1 && code <= 0xffffff) {
                data.enforceInterface("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
            }

            /* Answer interface descriptor queries. */
            switch (code) {
                // Answers the descriptor query with the same string the proxy writes as its token.
                // This lets a client check which interface the binder serves.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    return true;
            }

            switch (code) {
                // Reads the account with its null marker and then userid. A null result string is
                // written as null and reads back as null on the proxy side.
                case TRANSACTION_getPassword: {
                    Account account =
                            ((Account) ParcelUtils.readParcelable(data, Account.CREATOR));
                    int userid = data.readInt();
                    String result = this.getPassword(account, userid);
                    // The no-exception header must come before the result, because the proxy's
                    // readException consumes that header before it reads the value.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case TRANSACTION_getUserData: {
                    Account account;
                    account = ((Account) ParcelUtils.readParcelable(data, Account.CREATOR));
                    String key = data.readString();
                    int userid = data.readInt();
                    String result = this.getUserData(account, key, userid);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                // PARCELABLE_WRITE_RETURN_VALUE tells each element it is being written as a return
                // value. The proxy rebuilds the array with createTypedArray.
                case TRANSACTION_getAuthenticatorTypes: {
                    int userid = data.readInt();
                    AuthenticatorDescription[] result = this.getAuthenticatorTypes(userid);
                    reply.writeNoException();
                    reply.writeTypedArray(result,
                            Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }

                // The two ints are read in the order the proxy writes them: uid first, then
                // userid.
                case TRANSACTION_getAccountsByType: {
                    String accountType = data.readString();
                    int uid = data.readInt();
                    int userid = data.readInt();
                    Account[] result = this.getAccountsByType(accountType, uid, userid);
                    reply.writeNoException();
                    reply.writeTypedArray(result,
                            Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }

                // Reads the two strings before userid but passes userid first, which matches the
                // method's parameter order.
                case TRANSACTION_getAccountsByTypeForPackage: {
                    String accountType = data.readString();
                    String packageName = data.readString();
                    int userid = data.readInt();
                    Account[] result = this.getAccountsByTypeForPackage(userid, accountType, packageName);
                    reply.writeNoException();
                    reply.writeTypedArray(result,
                            Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }

                // The int that follows the package name is passed as the method's first parameter.
                case TRANSACTION_getAccountsForPackage: {
                    String packageName = data.readString();
                    int uid = data.readInt();
                    Account[] result = this.getAccountsForPackage(uid, packageName);
                    reply.writeNoException();
                    reply.writeTypedArray(result,
                            Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }

                // The response binder is wrapped as a callback interface. The reply holds only the
                // exception header, so results can reach the caller only through response.
                case TRANSACTION_getAccountsByFeatures: {
                    IAccountManagerResponse response =
                            IAccountManagerResponse.Stub.asInterface(data
                                    .readStrongBinder());
                    String type = data.readString();
                    // createStringArray returns null when the proxy wrote a null array, so
                    // features may be null.
                    String[] features = data.createStringArray();
                    int userid = data.readInt();
                    this.getAccountsByFeatures(response, type, features,userid);
                    reply.writeNoException();
                    return true;
                }

                // The string read here is the proxy's account argument, passed on as accountName.
                case TRANSACTION_hasFeatures: {
                    IAccountManagerResponse response =
                            IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String type = data.readString();
                    String[] features = data.createStringArray();
                    int userid = data.readInt();
                    this.hasFeatures(response, type, features, userid);
                    reply.writeNoException();
                    return true;
                }

                // This code is served by addAccountExplicitlyWithVisibility with a null visibility
                // map, so addAccountExplicitly itself is never called from here. The visibility
                // implementation therefore receives null for requests of this kind.
                case TRANSACTION_addAccountExplicitly: {
                    Account account = ((Account) ParcelUtils.readParcelable(data, Account.CREATOR));
                    String password = data.readString();
                    Bundle extra = ((Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                    int userid = data.readInt();
                    boolean result = this.addAccountExplicitlyWithVisibility(account, password, extra, null, userid);
                    reply.writeNoException();
                    // Booleans go back as 1 or 0, and the proxy treats any nonzero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_confirmCredentials: {
                    IAccountManagerResponse response =
                            IAccountManagerResponse.Stub.asInterface(data
                                    .readStrongBinder());
                    Account account =
                            ((Account) ParcelUtils.readParcelable(data, Account.CREATOR));
                    // Booleans arrive as ints, and any nonzero value counts as true.
                    boolean mExpectActivityLaunch = (0 != data.readInt());
                    int userid = data.readInt();
                    this.confirmCredentials(response, account,mExpectActivityLaunch, userid);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_accountExists: {
                    Account account;
                    account = ((Account) ParcelUtils.readParcelable(data, Account.CREATOR));
                    int userid = data.readInt();
                    boolean result = this.accountExists(account, userid);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_removeAccount: {
                    IAccountManagerResponse response =
                            IAccountManagerResponse.Stub.asInterface(data
                                    .readStrongBinder());
                    Account account =
                            ((Account) ParcelUtils.readParcelable(data, Account.CREATOR));
                    int userid = data.readInt();
                    // The second int is the flags value. The proxy writes userId before flags, and
                    // this read order mirrors that.
                    int xx = data.readInt();
                    this.removeAccount(response, account, userid, xx);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_setPackageVisibility: {
                    // The two strings and the int arrive in the proxy's order and are passed with
                    // userid moved to the front.
                    String accountType = data.readString();
                    String authType = data.readString();
                    int userid = data.readInt();
                    this.setPackageVisibility(userid, accountType, authType);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_peekAuthToken: {
                    Account account = ((Account) ParcelUtils.readParcelable(data, Account.CREATOR));
                    String type = data.readString();
                    int userid = data.readInt();
                    // A missing token comes back as a null string, which the proxy returns
                    // unchanged.
                    String result = this.peekAuthToken(account, type, userid);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case TRANSACTION_setUserData: {
                    Account account = ((Account) ParcelUtils.readParcelable(data, Account.CREATOR));
                    String key = data.readString();
                    // value may be null, since writeString and readString carry null through.
                    String value = data.readString();
                    int userid = data.readInt();
                    this.setUserData(account, key, value, userid);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_setPassword: {
                    Account account = ((Account) ParcelUtils.readParcelable(data, Account.CREATOR));
                    String password = data.readString();
                    int userid = data.readInt();
                    this.setPassword(account, password, userid);
                    reply.writeNoException();
                    return true;
                }

                // Clearing is carried out as setPassword with a null password. A null password in
                // setPassword is therefore how a clear request reaches the subclass.
                case TRANSACTION_clearPassword: {
                    Account account;
                    account = ((Account) ParcelUtils.readParcelable(data, Account.CREATOR));
                    int userid = data.readInt();
                    this.setPassword(account, null,userid);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_setAuthToken: {
                    Account account;
                    account = ((Account) ParcelUtils.readParcelable(data, Account.CREATOR));
                    String authType = data.readString();
                    String authToken = data.readString();
                    int userid = data.readInt();
                    this.setAuthToken(account, authType, authToken,userid);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_removeAccountExplicitly: {
                    // Arguments are consumed but the call is not dispatched.
                    Account account = (Account) ParcelUtils.readParcelable(data, Account.CREATOR);
                    // The reads follow the proxy's write order: a string, userId, then the boolean
                    // as an int.
                    data.readString();
                    data.readInt();
                    data.readInt();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_getAuthTokenWithOptions: {
                    IAccountManagerResponse response =
                            IAccountManagerResponse.Stub.asInterface(data
                                    .readStrongBinder());
                    Account account = (Account) ParcelUtils.readParcelable(data, Account.CREATOR);
                    String authType = data.readString();
                    // The two boolean ints are read in the order they were written,
                    // notifyOnAuthFailure first and expectActivityLaunch second.
                    boolean notifyOnAuthFailure = data.readInt() != 0;
                    boolean expectActivityLaunch = data.readInt() != 0;
                    Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                    int userId = data.readInt();
                    this.getAuthTokenWithOptions(response, account, authType, notifyOnAuthFailure, expectActivityLaunch, bundle, userId);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_addAccount: {
                    IAccountManagerResponse response =
                            IAccountManagerResponse.Stub.asInterface(data
                                    .readStrongBinder());
                    String accountType = data.readString();
                    String authTokenType = data.readString();
                    String[] requiredFeatures = data.createStringArray();
                    boolean expectActivityLaunch = data.readInt() != 0;
                    // A null options Bundle arrives as a lone 0 marker and is passed on as null.
                    Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                    int userId = data.readInt();
                    this.addAccount(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, bundle, userId);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_finishSession: {
                    // Arguments are consumed but the call is not dispatched.
                    IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    // The reads follow the proxy's order: two strings, a string array, a boolean
                    // int, a null-marked Bundle, then userId.
                    data.readString();
                    data.readString();
                    data.createStringArray();
                    data.readInt();
                    Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                    data.readInt();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_updateCredentials: {
                    IAccountManagerResponse response =
                            IAccountManagerResponse.Stub.asInterface(data
                                    .readStrongBinder());
                    Account account = (Account) ParcelUtils.readParcelable(data, Account.CREATOR);
                    String authType = data.readString();
                    // xx holds the expectActivityLaunch flag that the proxy writes at this
                    // position, and any nonzero value means true.
                    boolean xx = data.readInt() != 0;
                    Bundle loginOptions = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                    int userId = data.readInt();
                    this.updateCredentials(response, account, authType, xx, loginOptions,userId);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_isCredentialsUpdateSuggested: {
                    IAccountManagerResponse response =
                            IAccountManagerResponse.Stub.asInterface(data
                                    .readStrongBinder());
                    String accountType = data.readString();
                    // The first string is the caller's accountName, and the int that follows is
                    // its add flag.
                    boolean updateIfNeeded = data.readInt() != 0;
                    int userId = data.readInt();
                    this.isCredentialsUpdateSuggested(response, accountType, updateIfNeeded, userId);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_getAccountRemovalAllowed: {
                    // Arguments are consumed but the call is not dispatched.
                    IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    // The reads follow the proxy's order: account and loginOptions with their null
                    // markers, then the boolean int and userId.
                    Account account = (Account) ParcelUtils.readParcelable(data, Account.CREATOR);
                    Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                    data.readInt();
                    data.readInt();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_isAccountRemovable: {
                    Account account = (Account) ParcelUtils.readParcelable(data, Account.CREATOR);
                    int userId = data.readInt();
                    boolean result = this.isAccountRemovable(account, userId);
                    reply.writeNoException();
                    // The removability answer is returned as 1 or 0.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_getAuthToken: {
                    IAccountManagerResponse response =
                            IAccountManagerResponse.Stub.asInterface(data
                                    .readStrongBinder());
                    // s and d hold accountType and authTokenType, in the order the proxy writes
                    // them.
                    String s = data.readString();
                    String d = data.readString();
                    int userid = data.readInt();
                    this.getAuthToken(response, s, d, userid);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_getAccountFlags: {
                    Account account = ((Account) ParcelUtils.readParcelable(data, Account.CREATOR));
                    String key = data.readString();
                    int userid = data.readInt();
                    // The flags value is written back as a raw int with no conversion.
                    int result = this.getAccountFlags(account, key, userid);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }

                case TRANSACTION_getAccountVisibilities: {
                    // Always answers with an empty map.
                    Account account = ((Account) ParcelUtils.readParcelable(data, Account.CREATOR));
                    // The userid int is read and dropped. Writing an empty map still makes the
                    // proxy's readHashMap return an empty HashMap rather than null.
                    data.readInt();
                    HashMap map = new HashMap();
                    reply.writeNoException();
                    reply.writeMap(map);
                    return true;
                }

                case TRANSACTION_addAccountExplicitlyWithVisibility: {
                    Account account = ((Account) ParcelUtils.readParcelable(data, Account.CREATOR));
                    String password = data.readString();
                    Bundle extra = ((Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                    // readHashMap uses this class's loader to rebuild any Parcelable values. The
                    // unchecked assignment does not verify that the keys are Strings or the values
                    // Integers.
                    Map<String, Integer> visibility = data.readHashMap(getClass().getClassLoader());
                    int userid = data.readInt();
                    boolean result = this.addAccountExplicitlyWithVisibility(account, password, extra, visibility, userid);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_setAccountVisibility: {
                    Account account = ((Account) ParcelUtils.readParcelable(data, Account.CREATOR));
                    // s is the package name and xx the visibility value, read in the proxy's
                    // order.
                    String s = data.readString();
                    int xx = data.readInt();
                    int userid = data.readInt();
                    boolean result = this.setAccountVisibility(account, s, xx, userid);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_getPackageAccountVisibility: {
                    String accountType = data.readString();
                    String authType = data.readString();
                    int userid = data.readInt();
                    // The map is written with writeMap. A null map is sent as a -1 length and
                    // reads back as null on the proxy side.
                    HashMap map =  this.getPackageAccountVisibility(userid,accountType,authType);
                    reply.writeNoException();
                    reply.writeMap(map);
                    return true;
                }

                case TRANSACTION_addAccountsListener: {
                    // Arguments are consumed but the call is not dispatched.
                    data.createStringArray();
                    // The reads follow the proxy's order: the accountTypes array, the package
                    // name, then userId.
                    data.readString();
                    data.readInt();
                    reply.writeNoException();
                    return true;
                }


                case TRANSACTION_removeAccountsListener: {
                    // Arguments are consumed but the call is not dispatched.
                    data.createStringArray();
                    data.readString();
                    data.readInt();
                    reply.writeNoException();
                    return true;
                }
            }

            // Unmatched codes go to Binder.onTransact, which handles the platform's own codes and
            // returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side proxy that marshals calls over the remote binder.
         */
        public static final class Proxy2 implements IAccountManager {

            /**
             * The binder of the serving process: every method transacts on it, and asBinder
             * returns it. No constructor assigns it, so it stays null until set, and any call made
             * before then fails at transact.
             */
            public IBinder remote;

            @Override public IBinder asBinder() {
                return remote;
            }

            /**
             * Obtains pooled request and reply Parcels and writes the interface token the stub
             * checks. It then writes the arguments in the order onTransact reads them, transacts,
             * lets readException rethrow any exception the service reported, and reads the result.
             * The finally block recycles both Parcels on every path, including when transact or
             * readException throws.
             */
            @Override public String getPassword(Account account,int userid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    ParcelUtils.writeParcelable(data, account);
                    data.writeInt(userid);
                    // Flags 0 makes this a blocking two-way call, so reply is filled by the time
                    // transact returns.
                    remote.transact(TRANSACTION_getPassword, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public String getUserData(Account account, String key,int userid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    ParcelUtils.writeParcelable(data, account);
                    data.writeString(key);
                    data.writeInt(userid);
                    remote.transact(TRANSACTION_getUserData, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public AuthenticatorDescription[] getAuthenticatorTypes(int userId)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_getAuthenticatorTypes, data, reply, 0);
                    reply.readException();
                    // createTypedArray returns null when the service wrote a null array, and
                    // otherwise builds each element with the given creator.
                    return reply.createTypedArray(AuthenticatorDescription.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public Account[] getAccountsByType(String type, int uid, int userId)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    // The type string goes first, then uid and userId as two ints, matching the
                    // stub's reads.
                    data.writeString(type);
                    data.writeInt(uid);
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_getAccountsByType, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArray(Account.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public Account[] getAccountsForPackage(int uid, String packageName)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    // packageName precedes uid on the wire, which is the order the stub reads
                    // them.
                    data.writeString(packageName);
                    data.writeInt(uid);
                    remote.transact(TRANSACTION_getAccountsForPackage, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArray(Account.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void getAccountsByFeatures(IAccountManagerResponse response,
                                                        String type, String[] features, int userid)      throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    // writeStrongInterface sends the callback's binder, or null, so the service
                    // can call back into this process later. The reply itself brings back no data.
                    data.writeStrongInterface(response);
                    data.writeString(type);
                    data.writeStringArray(features);
                    data.writeInt(userid);
                    remote.transact(TRANSACTION_getAccountsByFeatures, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void hasFeatures(IAccountManagerResponse response, String account,
                                              String[] features, int userid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    data.writeStrongInterface(response);
                    // The account parameter here is a plain string, sent where the stub reads the
                    // accountName argument.
                    data.writeString(account);
                    data.writeStringArray(features);
                    data.writeInt(userid);
                    remote.transact(TRANSACTION_hasFeatures, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void addAccount(IAccountManagerResponse response, String accountType,
                                             String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch,
                                             Bundle optionsIn, int userid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    data.writeStrongInterface(response);
                    data.writeString(accountType);
                    data.writeString(authTokenType);
                    data.writeStringArray(requiredFeatures);
                    // Booleans are encoded as 1 or 0 and the options Bundle with a null marker,
                    // matching the reads in onTransact.
                    data.writeInt(expectActivityLaunch ? 1 : 0);
                    ParcelUtils.writeParcelable(data, optionsIn);
                    data.writeInt(userid);
                    remote.transact(TRANSACTION_addAccount, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public boolean addAccountExplicitly(Account account, String password,
                                                          Bundle extras,int userid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Sends the same fields as the visibility variant except the map, under its
                    // own transaction code.
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    ParcelUtils.writeParcelable(data, account);
                    data.writeString(password);
                    ParcelUtils.writeParcelable(data, extras);
                    data.writeInt(userid);
                    remote.transact(TRANSACTION_addAccountExplicitly, data, reply, 0);
                    reply.readException();
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public boolean addAccountExplicitlyWithVisibility(Account account, String password,
                                                                        Bundle extras, Map map, int userid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    ParcelUtils.writeParcelable(data, account);
                    data.writeString(password);
                    ParcelUtils.writeParcelable(data, extras);
                    // writeMap accepts null and sends a -1 length, which the stub's readHashMap
                    // turns back into null.
                    data.writeMap(map);
                    data.writeInt(userid);
                    remote.transact(TRANSACTION_addAccountExplicitlyWithVisibility, data, reply, 0);
                    reply.readException();
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void confirmCredentials(IAccountManagerResponse response,
                                                     Account account, boolean expectActivityLaunch, int userid)  throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    data.writeStrongInterface(response);
                    ParcelUtils.writeParcelable(data, account);
                    // expectActivityLaunch is written between the account and userid, the position
                    // where the stub expects the boolean int.
                    data.writeInt(expectActivityLaunch ? 1 : 0);
                    data.writeInt(userid);
                    remote.transact(TRANSACTION_confirmCredentials, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void updateCredentials(IAccountManagerResponse response,
                                                    Account account, String authTokenType, boolean expectActivityLaunch,
                                                    Bundle loginOptions,
                                                    int userid)  throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    data.writeStrongInterface(response);
                    ParcelUtils.writeParcelable(data, account);
                    data.writeString(authTokenType);
                    // The boolean sits between the token type and the Bundle, which is where the
                    // stub reads its xx value.
                    data.writeInt(expectActivityLaunch ? 1 : 0);
                    ParcelUtils.writeParcelable(data, loginOptions);
                    data.writeInt(userid);
                    remote.transact(TRANSACTION_updateCredentials, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void removeAccount(IAccountManagerResponse response,
                                                Account account,
                                                int uid,    int flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    data.writeStrongInterface(response);
                    ParcelUtils.writeParcelable(data, account);
                    // The parameter is named uid here but fills the slot the stub reads as userid,
                    // and flags follows it.
                    data.writeInt(uid);
                    data.writeInt(flags);
                    remote.transact(TRANSACTION_removeAccount, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void getAuthTokenWithOptions(IAccountManagerResponse response, Account account,
                                               String authTokenType, boolean notifyOnAuthFailure, boolean expectActivityLaunch,
                                               Bundle loginOptions,int userid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    data.writeStrongInterface(response);
                    ParcelUtils.writeParcelable(data, account);
                    data.writeString(authTokenType);
                    // notifyOnAuthFailure must precede expectActivityLaunch, because the stub
                    // reads the two ints positionally.
                    data.writeInt(notifyOnAuthFailure ? 1 : 0);
                    data.writeInt(expectActivityLaunch ? 1 : 0);
                    ParcelUtils.writeParcelable(data, loginOptions);
                    data.writeInt(userid);
                    remote.transact(TRANSACTION_getAuthTokenWithOptions, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void addAccountsListener(
                    String opPackageName,
                    int userId, String[] accountTypes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    // accountTypes goes first even though it is the last parameter, because the
                    // stub consumes the array before the string and int.
                    data.writeStringArray(accountTypes);
                    data.writeString(opPackageName);
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_addAccountsListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void removeAccountsListener(
                    String opPackageName,
                    int userId, String[] accountTypes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    data.writeStringArray(accountTypes);
                    data.writeString(opPackageName);
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_removeAccountsListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public Account[] getAccountsByTypeForPackage(
                    int uid,
                    String types,
                    String packageName)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    // The uid parameter is written last, after the two strings.
                    data.writeString(types);
                    data.writeString(packageName);
                    data.writeInt(uid);
                    remote.transact(TRANSACTION_getAccountsByTypeForPackage, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArray(Account.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void isCredentialsUpdateSuggested(
                    IAccountManagerResponse response,
                    String accountName,
                    boolean add,
                    int userId)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    data.writeStrongInterface(response);
                    data.writeString(accountName);
                    // add is sent as 1 or 0 and decoded by the stub as nonzero for true.
                    data.writeInt(add?1:0);
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_isCredentialsUpdateSuggested, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void getAccountRemovalAllowed(
                    IAccountManagerResponse response,
                    Account  account,
                    Bundle loginOptions,
                    boolean b,
                    int userId)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    data.writeStrongInterface(response);
                    ParcelUtils.writeParcelable(data, account);
                    ParcelUtils.writeParcelable(data, loginOptions);
                    // b travels as 1 or 0, after the two null-marked values.
                    data.writeInt(b ? 1 : 0);
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_getAccountRemovalAllowed, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public boolean isAccountRemovable(
                    Account  account,
                    int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    ParcelUtils.writeParcelable(data, account);
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_isAccountRemovable, data, reply, 0);
                    reply.readException();
                    // Any nonzero int in the reply reads as true.
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public boolean accountExists(
                    Account  account,
                    int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    ParcelUtils.writeParcelable(data, account);
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_accountExists, data, reply, 0);
                    reply.readException();
                    // Any nonzero int in the reply reads as true.
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void finishSession(
                    IAccountManagerResponse response,
                    String s,
                    String j,
                    String[] strings,
                    boolean b,
                    Bundle loginOptions,
                    int userId)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    data.writeStrongInterface(response);
                    data.writeString(s);
                    data.writeString(j);
                    data.writeStringArray(strings);
                    // b travels as 1 or 0, between the string array and the null-marked Bundle.
                    data.writeInt(b?1:0);
                    ParcelUtils.writeParcelable(data, loginOptions);
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_finishSession, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void setPackageVisibility(
                    int uid,
                    String password,
                    String accountExtras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    // password and accountExtras are the two strings the stub reads in order, and
                    // uid is written last.
                    data.writeString(password);
                    data.writeString(accountExtras);
                    data.writeInt(uid);
                    remote.transact(TRANSACTION_setPackageVisibility, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void removeAccountExplicitly(
                    Account  account,
                    String  id,
                    int userId,
                    boolean b) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    ParcelUtils.writeParcelable(data, account);
                    data.writeString(id);
                    data.writeInt(userId);
                    // b is sent as 1 or 0 after userId, the last of the values the stub reads for
                    // this code.
                    data.writeInt(b?1:0);
                    remote.transact(TRANSACTION_removeAccountExplicitly, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public String peekAuthToken(Account account,
                                                  String tokenType, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    ParcelUtils.writeParcelable(data, account);
                    data.writeString(tokenType);
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_peekAuthToken, data, reply, 0);
                    reply.readException();
                    // A null string in the reply is returned as null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void setUserData(Account account, String key,
                                              String value, int userid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    ParcelUtils.writeParcelable(data, account);
                    data.writeString(key);
                    // value may be null, since writeString carries null through.
                    data.writeString(value);
                    data.writeInt(userid);
                    remote.transact(TRANSACTION_setUserData, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void setAuthToken(Account account, String key,
                                               String authTokenType, int userid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    ParcelUtils.writeParcelable(data, account);
                    // key is written first and authTokenType second. The stub passes them on as
                    // the authType and authToken arguments, in that order.
                    data.writeString(key);
                    data.writeString(authTokenType);
                    data.writeInt(userid);

                    remote.transact(TRANSACTION_setAuthToken, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void setPassword(Account account,
                                              String authTokenType, int userid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    ParcelUtils.writeParcelable(data, account);
                    // The string parameter, named authTokenType here, is the value the stub passes
                    // to setPassword as the password.
                    data.writeString(authTokenType);
                    data.writeInt(userid);

                    remote.transact(TRANSACTION_setPassword, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void clearPassword(Account account,
                                         int userid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    // Only the account and userid are sent for this code.
                    ParcelUtils.writeParcelable(data, account);
                    data.writeInt(userid);
                    remote.transact(TRANSACTION_clearPassword, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public HashMap getAccountVisibilities(
                    Account account,
                    int userid)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    ParcelUtils.writeParcelable(data, account);
                    data.writeInt(userid);
                    remote.transact(TRANSACTION_getAccountVisibilities, data, reply, 0);
                    reply.readException();
                    // readHashMap uses Proxy2's class loader for any Parcelable values in the map.
                    // It returns null only if the service wrote a null map, and with the stub
                    // above the map arrives empty.
                    return reply.readHashMap(Proxy2.class.getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public HashMap getPackageAccountVisibility(
                    int userid,
                    String  account,
                    String  packageName)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    data.writeString(account);
                    data.writeString(packageName);
                    data.writeInt(userid);
                    remote.transact(TRANSACTION_getPackageAccountVisibility, data, reply, 0);
                    reply.readException();
                    // Returns null when the service wrote a null map, and otherwise a HashMap
                    // rebuilt with Proxy2's class loader.
                    return reply.readHashMap(Proxy2.class.getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public boolean setAccountVisibility(Account account,
                                                          String packageName, int visibility, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    ParcelUtils.writeParcelable(data, account);
                    data.writeString(packageName);
                    // visibility is sent as a raw int, and the boolean result returns as 1 or 0.
                    data.writeInt(visibility);
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_setAccountVisibility, data, reply, 0);
                    reply.readException();
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public  int getAccountFlags(Account account, String key, int
                    userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    ParcelUtils.writeParcelable(data, account);
                    data.writeString(key);
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_getAccountFlags, data, reply, 0);
                    reply.readException();
                    // The flags value is returned exactly as the service wrote it.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void getAuthToken(
                    IAccountManagerResponse  response,
                    String accountType,
                    String authTokenType,
                    int userId)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.accounts.IBAccountManagerService");
                    data.writeStrongInterface(response);
                    // accountType and authTokenType follow the response binder, in the order the
                    // stub reads them as s and d.
                    data.writeString(accountType);
                    data.writeString(authTokenType);
                    data.writeInt(userId);
                    remote.transact(TRANSACTION_getAuthToken, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

}

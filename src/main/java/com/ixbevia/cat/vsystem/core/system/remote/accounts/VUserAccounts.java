/*
 * Groups the virtual accounts of one user id. It is parcelled as the user id, a marker byte, a
 * count and each VAccount in order, then a closing 1 marker. The parcel constructor mirrors this
 * and skips the list when the first marker is 1. The lookup methods scan the list in order.
 */
package com.ixbevia.cat.vsystem.core.system.remote.accounts;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class VUserAccounts implements Parcelable {
	public final int mUserId;

	public final Object lock = new Object();

	public final ArrayList accounts = new ArrayList();

	public VUserAccounts(int userId) {
		mUserId = userId;
	}

	public final int describeContents() {
		return 0;
	}

	/**
	 * Returns the first entry whose stored account equals the given one by Account.equals. A null
	 * argument never matches, so the method then returns null.
	 */
	public final VAccount findAccount(Account account) {
		Iterator accountsIterator = this.accounts.iterator();
		boolean result = false;

		VAccount mAccount;
		do {
			if (accountsIterator.hasNext()) {
				mAccount = (VAccount) accountsIterator.next();
				if (account == null) {
					result = false;
				} else {
					result = account.equals(mAccount.account);
				}
			} else {
				return null;
			}

			if (result) {
				return mAccount;
			}
		} while (!result);

		return null;
	}

	/**
	 * When an entry is found, its live map is returned and changes to it persist. Otherwise a new
	 * empty map is returned, which nothing keeps.
	 */
	public final HashMap getAuthTokens(Account account) {
		VAccount mAccount = this.findAccount(account);
		if (mAccount == null) {
			return new HashMap();
		} else {
			return mAccount.authTokens;
		}
	}

	public final Account[] getAccounts() {
		ArrayList tmp = new ArrayList();
		Iterator accountsIterator = this.accounts.iterator();

		while (accountsIterator.hasNext()) {
			Object next = accountsIterator.next();
			tmp.add(((VAccount) next).account);
		}

		Account[] out = new Account[tmp.size()];
		out = (Account[]) tmp.toArray(out);
		return out;
	}

	/**
	 * Matches on each stored account's type using equals. When nothing matches, the result is an
	 * empty array, not null.
	 */
	public final Account[] getAccountsByType(String type) {
		ArrayList resultList = new ArrayList();
		Iterator accountsIterator = this.accounts.iterator();

		while (accountsIterator.hasNext()) {
			Object account = accountsIterator.next();
			if (((VAccount) account).account.type.equals(type)) {
				resultList.add(((VAccount) account).account);
			}
		}

		Account[] out = new Account[resultList.size()];

		out = (Account[]) resultList.toArray(out);
		return out;
	}


	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mUserId);
		dest.writeByte((byte) 0);
		dest.writeInt(this.accounts.size());

		Iterator accountsIterator = this.accounts.iterator();

		while (accountsIterator.hasNext()) {
			((VAccount) accountsIterator.next()).writeToParcel(dest, flags);
		}

		dest.writeByte((byte) 1);
	}

	public static final Parcelable.Creator<VUserAccounts> CREATOR = new Parcelable.Creator<VUserAccounts>() {

		public final VUserAccounts createFromParcel(Parcel parcel) {
			return new VUserAccounts(parcel);
		}

		public final VUserAccounts[] newArray(int size) {
			return new VUserAccounts[size];
		}
	};

	public VUserAccounts(Parcel parcel) {
		this.mUserId = parcel.readInt();
		byte marker = parcel.readByte();

		boolean result = false;
		// Example: a record written by writeToParcel with two accounts reads the user id, marker
		// 0, count 2, two VAccount records and then the closing byte.
		if (marker == 1) {
			result = true;
		}

		if (!result) {
			int count = parcel.readInt();

			for (int i = 0; i < count; ++i) {
				this.accounts.add(VAccount.CREATOR.createFromParcel(parcel));
			}

			parcel.readByte();
		}

	}
}

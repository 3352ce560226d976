/*
 * Holds one virtual account's password, user data, per-package visibility, auth tokens and last
 * authentication time, and writes and reads them as a parcel in a fixed order. Each section is
 * preceded by a marker byte, where 0 means another section follows and 1 ends the record. The
 * reader in CREATOR therefore stops at the first 1 and leaves later fields at their defaults.
 */
package com.ixbevia.cat.vsystem.core.system.remote.accounts;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class VAccount implements Parcelable {
	public String password;
	/**
	 * User data is written as string keys and values. Visibility maps a string key to an int, and
	 * auth tokens map a string to a string.
	 */
	public LinkedHashMap userData;
	public LinkedHashMap visibility;
	public Account account;
	public LinkedHashMap authTokens;
	public long lastAuthenticatedTime;

	public VAccount() {
		userData = new LinkedHashMap();
		visibility = new LinkedHashMap();
		authTokens = new LinkedHashMap();
	}

	// Leaves the maps unset
	public VAccount(int unused) {
	}

	public final int describeContents() {
		return 0;
	}

	public final void writeToParcel(Parcel dest, int flags) {
		// The Account is written in its own Parcelable form and read back with new
		// Account(parcel), so account must be non-null here.
		account.writeToParcel(dest, flags);
		dest.writeByte((byte) 0);
		dest.writeString(password);

		dest.writeByte((byte) 0);

		dest.writeInt(this.userData.size());

		Set entrySet = this.userData.entrySet();
		Iterator iterator = entrySet.iterator();

		while (iterator.hasNext()) {
			Object entry = iterator.next();

			String key = (String) ((Map.Entry) entry).getKey();
			String value = (String) ((Map.Entry) entry).getValue();
			dest.writeString(key);
			dest.writeString(value);
		}

		dest.writeByte((byte) 0);

		dest.writeInt(this.visibility.size());

		Set entrySet3 = this.visibility.entrySet();
		Iterator iterator3 = entrySet3.iterator();

		while (iterator3.hasNext()) {
			Object entry = iterator3.next();

			String key = (String) ((Map.Entry) entry).getKey();
			int value = (int) ((Map.Entry) entry).getValue();
			dest.writeString(key);
			dest.writeInt(value);
		}

		dest.writeByte((byte) 0);

		dest.writeInt(this.authTokens.size());

		Set entrySet2 = this.authTokens.entrySet();
		Iterator iterator2 = entrySet2.iterator();

		while (iterator2.hasNext()) {
			Object entry = iterator2.next();

			String key = (String) ((Map.Entry) entry).getKey();
			String value = (String) ((Map.Entry) entry).getValue();
			dest.writeString(key);
			dest.writeString(value);
		}

		dest.writeByte((byte) 0);
		dest.writeLong(this.lastAuthenticatedTime);
		// The closing 1 marker is consumed by the reader after the timestamp, which keeps the
		// parcel aligned for the next record in a list.
		dest.writeByte((byte) 1);
	}

	public static final Parcelable.Creator<VAccount> CREATOR = new Parcelable.Creator<VAccount>() {

		public final VAccount createFromParcel(Parcel parcel) {
			// The no-argument constructor is used so the three maps exist before entries are put
			// into them.
			VAccount user = new VAccount();

			user.account = new Account(parcel);
			boolean result = false;
			// Example: a record from writeToParcel carries markers 0, 0, 0, 0, 0 and a final 1, so
			// every section is read. A 1 in place of this first marker stops after the Account,
			// leaving password null and the maps empty.
			byte marker = parcel.readByte();
			result = marker == 1;
			if (!result) {
				user.password = parcel.readString();
				marker = parcel.readByte();
				result = marker == 1;
			}

			if (!result) {
				int count = parcel.readInt();

				for (int i = 0; i < count; ++i) {
					String key = parcel.readString();
					String value = parcel.readString();
					user.userData.put(key, value);
				}

				marker = parcel.readByte();
				result = marker == 1;
			}

			if (!result) {
				int count = parcel.readInt();

				for (int i = 0; i < count; ++i) {
					String key = parcel.readString();
					Integer value = parcel.readInt();
					user.visibility.put(key, value);
				}

				marker = parcel.readByte();
				result = marker == 1;
			}

			if (!result) {
				int count = parcel.readInt();

				for (int i = 0; i < count; ++i) {
					String key = parcel.readString();
					String value = parcel.readString();
					user.authTokens.put(key, value);
				}

				marker = parcel.readByte();
				result = marker == 1;
			}

			if (!result) {
				long time = parcel.readLong();
				user.lastAuthenticatedTime = time;
				parcel.readByte();
			}

			return user;
		}

		public final VAccount[] newArray(int size) {
			return new VAccount[size];
		}
	};
}

/*
 * Defines a Binder interface for a job scheduler keyed by user and package. It has a server-side
 * stub that decodes incoming transactions and a client proxy that encodes calls into them. A proxy
 * method writes the interface token, then its arguments, with any JobInfo or JobWorkItem behind an
 * int presence flag. It sends one of the transaction codes 1 to 8 and then reads an exception
 * header and any result. On the stub side, onTransact reads the same fields in the same order and
 * calls the matching abstract method. ParcelUtils, StringListWriter and StringListReader hold the
 * shared wire layouts, and nothing in the parcel names a field, so code numbers and field order
 * must stay identical on both sides.
 */
package job.ipc;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

/**
 * Each method maps to one fixed transaction code in onTransact: schedule2 1, enqueueWork 2,
 * markJobDone 3, cancelJobs 4, cancelForPackage 5, getPendingJobsMap 6, getPendingJobList 7,
 * getPendingJob 8.
 */
public interface IJobScheduler extends IInterface {
    void cancelForPackage(int userId, String pkg, String servicePath) throws RemoteException;
    void cancelJobs(int userId, String pkg) throws RemoteException;
    int enqueueWork(int userId, String pkg, JobInfo jobInfo, JobWorkItem jobWorkItem) throws RemoteException;
    Map<String, List<JobInfo>> getPendingJobsMap(int userId, String tag) throws RemoteException;
    JobInfo getPendingJob(String pkg, int userId, int jobId, String tag) throws RemoteException;
    ArrayList getPendingJobList(int userId, String tag, String tag2) throws RemoteException;
    int schedule2(int userId, String pkg, JobInfo jobInfo) throws RemoteException;
    void markJobDone(String pkg, int userId, int jobId, String tag) throws RemoteException;

    /**
     * These helpers define the nullable encodings that both the stub's replies and the proxy's
     * requests depend on.
     */
    final class ParcelUtils {
        /**
         * Writes 1 followed by the object, or a lone 0 for null, which readers test with readInt()
         * != 0 before calling a CREATOR. The stub passes n = 1, the value of
         * Parcelable.PARCELABLE_WRITE_RETURN_VALUE, for reply values, while the proxy passes 0.
         */
        public static <T extends Parcelable> void writeParcelable(Parcel p, T t, int n) {
            if (t != null) {
                p.writeInt(1);
                t.writeToParcel(p, n);
            } else {
                p.writeInt(0);
            }
        }

        // A null list is written as size -1
        public static void writeList(Parcel p, List l) {
            if (l == null) {
                p.writeInt(-1);
                return;
            }
            // Otherwise the size comes first and each element follows with its own presence flag,
            // so a list [a, null] is written as 2, 1, a's fields, 0. This is the layout
            // Parcel.createTypedArrayList reads back, and every element must be Parcelable or the
            // cast throws ClassCastException.
            p.writeInt(l.size());
            for (int i = 0; i < l.size(); i++) {
                ParcelUtils.writeParcelable(p, (Parcelable)l.get(i), 1);
            }
        }
    }

    /**
     * This is the server-side base: a subclass implements the eight methods, and incoming
     * transactions reach onTransact, which turns them into those calls. asBinder returns the stub
     * itself, so the stub object is the binder handed to callers.
     */
    abstract class JobSchedulerStub extends Binder implements IJobScheduler {
        public static final int stubVersion = 0;

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes carry the interface token
            if (code >= 1 && code <= 16777215) {
                // enforceInterface checks that the caller wrote this same descriptor with
                // writeInterfaceToken, as every Proxy2 method does first. On a mismatch the call
                // throws before any argument is read.
                data.enforceInterface("com.ixbevia.cat.vsystem.core.system.job.IVJobScheduler");
            }

            // 1598968902 asks for the interface descriptor
            if (code != 1598968902) {
                // Each case reads its arguments in exactly the order the matching Proxy2 method
                // wrote them. It writes the no-exception header before any result, so the proxy's
                // readException consumes it first.
                switch (code) {
                    case 1: {
                        int userId = data.readInt();
                        String pkg = data.readString();
                        JobInfo jobInfo;
                        // A flag of 0 means the caller passed null, and null is then handed to
                        // schedule2.
                        if (data.readInt() != 0) {
                            Parcelable.Creator creator = JobInfo.CREATOR;
                            jobInfo = (JobInfo)creator.createFromParcel(data);
                        } else {
                            jobInfo = null;
                        }

                        int result = this.schedule2(userId, pkg, jobInfo);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    }
                    case 2: {
                        int userId = data.readInt();
                        String pkg = data.readString();
                        JobInfo jobInfo;
                        if (data.readInt() != 0) {
                            Parcelable.Creator creator = JobInfo.CREATOR;
                            jobInfo = (JobInfo)creator.createFromParcel(data);
                        } else {
                            jobInfo = null;
                        }

                        // The work item carries its own flag after the JobInfo, so either one can
                        // be null independently.
                        JobWorkItem workItem;
                        if (data.readInt() != 0) {
                            Parcelable.Creator creator = JobWorkItem.CREATOR;
                            workItem = (JobWorkItem)creator.createFromParcel(data);
                        } else {
                            workItem = null;
                        }

                        int result = this.enqueueWork(userId, pkg, jobInfo, workItem);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    }
                    case 3: {
                        // On the wire userId comes before the package, the reverse of
                        // markJobDone's parameter order, and Proxy2.markJobDone writes them in
                        // this order.
                        int userId = data.readInt();
                        String pkg = data.readString();
                        int jobId = data.readInt();
                        String tag = data.readString();
                        this.markJobDone(pkg, userId, jobId, tag);
                        reply.writeNoException();
                        return true;
                    }
                    case 4: {
                        int userId = data.readInt();
                        String pkg = data.readString();
                        this.cancelJobs(userId, pkg);
                        reply.writeNoException();
                        return true;
                    }
                    case 5: {
                        int userId = data.readInt();
                        String pkg = data.readString();
                        String servicePath = data.readString();
                        this.cancelForPackage(userId, pkg, servicePath);
                        reply.writeNoException();
                        return true;
                    }
                    case 6: {
                        int userId = data.readInt();
                        String tag = data.readString();
                        // The reply is the entry count followed by, for each entry, the key string
                        // and its list in writeList form, and StringListReader consumes one entry
                        // per index. The implementation must return a non-null map here because
                        // its size is written directly, so this path never sends a negative count.
                        Map<String, List<JobInfo>> jobsMap = this.getPendingJobsMap(userId, tag);
                        reply.writeNoException();
                        reply.writeInt(jobsMap.size());
                        jobsMap.forEach(new StringListWriter(reply));
                        return true;
                    }
                    case 7: {
                        int userId = data.readInt();
                        String tag = data.readString();
                        String tag2 = data.readString();
                        ArrayList jobList = this.getPendingJobList(userId, tag, tag2);
                        reply.writeNoException();
                        // A null list is written as -1, which the proxy's createTypedArrayList
                        // turns back into null.
                        IJobScheduler.ParcelUtils.writeList(reply, jobList);
                        return true;
                    }
                    case 8: {
                        int userId = data.readInt();
                        String pkg = data.readString();
                        int jobId = data.readInt();
                        String tag = data.readString();
                        JobInfo jobInfo = this.getPendingJob(pkg, userId, jobId, tag);
                        reply.writeNoException();
                        // The job goes behind a presence flag, so a job that is not found arrives
                        // as null in Proxy2.getPendingJob.
                        IJobScheduler.ParcelUtils.writeParcelable(reply, jobInfo, 1);
                        return true;
                    }
                    default:
                        // Any code not listed here, including other system codes, goes to Binder's
                        // own handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // The descriptor query is answered with the same string that user calls must carry
                // as their token.
                reply.writeString("com.ixbevia.cat.vsystem.core.system.job.IVJobScheduler");
                return true;
            }
        }

        /**
         * This is the client side: each method packs its arguments into a transaction on
         * remoteBinder and unpacks the reply. There is no constructor that sets remoteBinder, so
         * it must be assigned before any method is called, since every call dereferences it.
         */
        public static final class Proxy2 implements IJobScheduler {
            public IBinder remoteBinder;

            @Override
            public final IBinder asBinder() {
                return remoteBinder;
            }

            @Override
            public final int enqueueWork(int userID, String callingPackageName, JobInfo jobInfo, JobWorkItem jobWorkItem) throws RemoteException {
                // Both parcels are taken from Parcel's pool and returned in the finally block
                // after the result has been read, so neither may be used once the method returns.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.job.IVJobScheduler");
                    data.writeInt(userID);
                    data.writeString(callingPackageName);
                    ParcelUtils.writeParcelable(data, jobInfo, 0);
                    ParcelUtils.writeParcelable(data, jobWorkItem, 0);
                    // Flag 0 makes this a blocking call that waits for the stub's reply.
                    remoteBinder.transact(2, data, reply, 0);
                    // readException rethrows any exception the remote side recorded in the reply
                    // header; otherwise it steps past the header to the result int.
                    reply.readException();
                    int readInt = reply.readInt();
                    return readInt;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void cancelForPackage(int p0, String p1, String p2) throws RemoteException {
                Parcel p = Parcel.obtain();
                Parcel parcel = Parcel.obtain();
                try {
                    p.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.job.IVJobScheduler");
                    // The fields are written in the order case 5 reads them: the int first, then
                    // the package string and the path string.
                    p.writeInt(p0);
                    p.writeString(p1);
                    p.writeString(p2);
                    IBinder binder = this.remoteBinder;
                    binder.transact(5, p, parcel, 0);
                    parcel.readException();
                } finally {
                    parcel.recycle();
                    p.recycle();
                }
            }

            @Override
            public final void cancelJobs(int p0, String p1) throws RemoteException {
                Parcel p = Parcel.obtain();
                try {
                    // The reply parcel is obtained inside the outer try, so the request parcel is
                    // still recycled if obtaining the reply parcel throws.
                    Parcel parcel = Parcel.obtain();
                    try {
                        p.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.job.IVJobScheduler");
                        p.writeInt(p0);
                        p.writeString(p1);
                        this.remoteBinder.transact(4, p, parcel, 0);
                        parcel.readException();
                        return;
                    } finally {
                        parcel.recycle();
                    }
                } finally {
                    p.recycle();
                }
            }

            @Override
            public final void markJobDone(String p0, int p1, int p2, String p3) throws RemoteException {
                Parcel p = Parcel.obtain();
                Parcel parcel = Parcel.obtain();
                try {
                    p.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.job.IVJobScheduler");
                    // The int argument is written first and the package second, matching case 3's
                    // read order rather than this method's parameter order.
                    p.writeInt(p1);
                    p.writeString(p0);
                    p.writeInt(p2);
                    p.writeString(p3);
                    this.remoteBinder.transact(3, p, parcel, 0);
                    parcel.readException();
                    return;
                } finally {
                    parcel.recycle();
                    p.recycle();
                }
            }

            @Override
            public final JobInfo getPendingJob(String callingPackage, int jobId, int userId, String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.job.IVJobScheduler");
                    // The second argument is written before the package and the third after it.
                    // Case 8 reads these as userId and jobId, so the write positions, not the
                    // parameter names, decide which value becomes which.
                    data.writeInt(jobId);
                    data.writeString(callingPackage);
                    data.writeInt(userId);
                    data.writeString(tag);
                    this.remoteBinder.transact(8, data, reply, 0);
                    reply.readException();
                    // The presence flag from writeParcelable is read first, and a 0 gives null.
                    return reply.readInt() != 0 ? JobInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final ArrayList getPendingJobList(int jobId, String callingPackage, String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.job.IVJobScheduler");
                    // Case 7 reads this int as userId and the two strings as its two tag
                    // arguments.
                    data.writeInt(jobId);
                    data.writeString(callingPackage);
                    data.writeString(tag);
                    IBinder binder = this.remoteBinder;
                    binder.transact(7, data, reply, 0);
                    reply.readException();
                    // createTypedArrayList reads the size written by writeList and returns null
                    // for -1; otherwise it reads one flagged JobInfo per element.
                    ArrayList typedArrayList = reply.createTypedArrayList(JobInfo.CREATOR);
                    return typedArrayList;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final Map<String, List<JobInfo>> getPendingJobsMap(int jobId, String callingPackage) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                HashMap<String, List<JobInfo>> results = null;
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.job.IVJobScheduler");
                    // Case 6 reads this int as userId and the following string as the tag.
                    data.writeInt(jobId);
                    data.writeString(callingPackage);
                    remoteBinder.transact(6, data, reply, 0);
                    reply.readException();
                    int readInt = reply.readInt();
                    // A negative size means a null map
                    if (readInt >= 0) {
                        results = new HashMap<>();
                    }
                    // With a negative count the range is empty, so the null map is returned
                    // without the reader ever running. With a count of 2, the reader runs twice
                    // and each call consumes one key and its list in parcel order.
                    IntStream.range(0, readInt)
                            .forEach(new StringListReader(reply, results));
                    return results;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final int schedule2(int p0, String p1, JobInfo p2) throws RemoteException {
                Parcel p = Parcel.obtain();
                Parcel parcel = Parcel.obtain();
                try {
                    p.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.job.IVJobScheduler");
                    p.writeInt(p0);
                    p.writeString(p1);
                    // A null JobInfo is sent as a single 0 flag, and case 1 then passes null to
                    // schedule2.
                    ParcelUtils.writeParcelable(p, p2, 0);

                    remoteBinder.transact(1, p, parcel, 0);
                    parcel.readException();
                    int readInt = parcel.readInt();
                    return readInt;
                }finally {
                    parcel.recycle();
                    p.recycle();
                }
            }


        }
    }
}

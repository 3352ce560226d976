package app.task2;

/** The download queue; a Request is one submitted download. */
public final class BaseCodecAdapter {

    public final class Request {
        /** The download's id, as the submitter numbered it. */
        public final int id;
        public final DownloadTask job;

        public Request(int id, DownloadTask job) {
            this.id = id;
            this.job = job;
        }
    }
}

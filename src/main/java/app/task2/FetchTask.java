/*
 * Reads an int from the provider and queues a Request of it and the job on the singleton adapter's
 * executor via a background-priority ReportTask; any throwable cancels the job and reports the
 * failure.
 */
package app.task2;

public final class FetchTask implements Runnable {
	public final BaseCodecAdapter.AutofillHelper task;

	public FetchTask(BaseCodecAdapter.AutofillHelper task) {
		this.task = task;
	}

	@Override
	public final void run() {
		try {
			int intValue = task.provider.get();
			BaseCodecAdapter adapter = BaseCodecAdapter.Singleton.instance;
			BaseCodecAdapter.Request request = adapter.new Request(intValue, task.job);
			adapter.executor.execute(new ReportTask(0, request));
		}

		catch(Throwable e) {
			e.printStackTrace();

			task.job.cancel();

			BaseCodecAdapter.onFailure(BaseCodecAdapter.Singleton.instance, task.job);
		}
	}
}

package zentabex.ui;

import android.view.View;

import eu.adi007.zentabex.MainActivity;

import kotlin.jvm.internal.Ref;

/**
 * Copies progressSource.element into the progress bar. Case 0 and the default case do the same work.
 */
public final class ProgressUpdater implements Runnable
{
	public final int mode;
	public final MainActivity activity;
	public final Ref.FloatRef progressSource;

	public ProgressUpdater(final MainActivity cs, final Ref.FloatRef cc, int ci)
	{
		mode = ci;
		activity = cs;
		progressSource = cc;

	}


	@Override
	public final void run()
	{
		int cstyle = mode;

		switch (cstyle)
		{
			case 0:
			final MainActivity activity = this.activity;
			final ZentabexViews vh0 = activity.views;
			vh0.getProgressBar().setProgress((int) progressSource.element);

			// The bar is made visible only on round screens while stepGoalActive is 1. Otherwise
			// its visibility is left as it was.
			if (activity.getResources().getConfiguration().isScreenRound()) {
			if (activity.stepGoalActive == 1)
			{

				vh0.getProgressBar().setVisibility(View.VISIBLE);

			}
			}


			break;
			default:

			final MainActivity activity2 = this.activity;
			final ZentabexViews vh = activity2.views;
			vh.getProgressBar().setProgress((int) progressSource.element);

			if (activity2.getResources().getConfiguration().isScreenRound()) {
				if (activity2.stepGoalActive == 1) {

					vh.getProgressBar().setVisibility(View.VISIBLE);

				}
			}


		}
	}   // end of run method
}

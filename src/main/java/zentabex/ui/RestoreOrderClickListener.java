/*
 * Handles a click on the restore-order dialog by reading the typed order id. If the id is not
 * empty and ten seconds have passed since the last request, it builds a request URL and queues an
 * ApiRequest with ActivityHolder wrappers around the activity. MainActivity.lastRestoreRequestTime
 * is the shared state that enforces the wait, and an empty id only shows a toast.
 */
package zentabex.ui;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import eu.adi007.zentabex.MainActivity;

public final class RestoreOrderClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public final EditText orderInput;

    public RestoreOrderClickListener(EditText editText, MainActivity mainActivity) {
        this.orderInput = editText;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str;

        EditText editText = this.orderInput;
        MainActivity mainActivity = this.activity;
        Editable text = editText.getText();
        // The typed text is passed through l8.d_2.W before the empty check, so the check applies
        // to that result.
        String s = l8.d_2.W(text.toString()).toString();
        if (s.length() > 0) {
            // elapsedRealtime counts from boot and is not moved by clock changes. Example: a
            // request at 50000 ms blocks further ones until 60000 ms.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Allow at most one restore request every ten seconds
            if (elapsedRealtime - mainActivity.lastRestoreRequestTime < 10000) {
                str = "OK";
                mainActivity.showMessageDialog("Error", "Please try again in a few moments", str);
                return;
            }
            // The time is stored only after the check passes, so refused attempts do not extend
            // the wait.
            mainActivity.lastRestoreRequestTime = elapsedRealtime;
            // The zentabex.restore.url system property can replace the base address; the id is
            // URL-encoded and appended as the last part.
            String url = System.getProperty("zentabex.restore.url", "https://orders.example/restore.php?order=").concat(Uri.encode(s));
            t7.i_2 lazyQueue = new t7.i_2(new androidx.activity.d_2(2, mainActivity));
            ApiRequest stringRequest = new ApiRequest(url, new ActivityHolder(mainActivity), new ActivityHolder(mainActivity));
            c2.l_2 requestQueue = (c2.l_2) lazyQueue.getValue();
            // The request is linked to its queue, added to requestQueue.b under that set's lock,
            // numbered and marked. It then goes to requestQueue.d when shouldCache is false, or to
            // requestQueue.c otherwise.
            stringRequest.requestQueue = requestQueue;
            synchronized (requestQueue.b) {
                requestQueue.b.add(stringRequest);
            }
            stringRequest.sequence = requestQueue.a.incrementAndGet();
            stringRequest.addMarker("add-to-queue");
            requestQueue.a();
            if (!stringRequest.shouldCache) {
                requestQueue.d.add(stringRequest);
                return;
            }
            requestQueue.c.add(stringRequest);
            return;
        } else {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(mainActivity, "Please enter a valid order ID.", 0).show();
            return;
        }

    }
}

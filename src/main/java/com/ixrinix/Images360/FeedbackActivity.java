/*
 * Collects a feedback message with an optional name and email and posts them to the feedback
 * endpoint. The send button checks, in order, that the message is non-empty, that a connection is
 * available, and that any entered email fits one of two patterns. It then runs an AsyncTask that
 * posts the form fields, maps the JSON reply to success or failure, and reports the outcome in a
 * snackbar. The form is cleared on success.
 */
package com.ixrinix.Images360;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FeedbackActivity extends AppCompatActivity {

    String strfeedback,strname,strmail,emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z]+\\.+[a-zA-Z]+",
            emailPattern_2 = "[a-zA-Z0-9._-]+@[a-zA-Z]+\\.+[a-zA-Z]+\\.+[a-zA-Z]+",feedback_url = Constant.Feedback_url;
    EditText feedback,feedback_name,feedback_email;
    private Toolbar toolbar;
    FloatingActionButton sendfeed;
    CoordinatorLayout coordinatorLayout;
    TextView feedback_title;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arr_back);

        cd = new ConnectionDetector(this);
        feedback = findViewById(R.id.feedback);
        feedback_name = findViewById(R.id.feedback_name);
        feedback_email = findViewById(R.id.feedback_email);

        feedback_title = findViewById(R.id.conncetion_title);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        sendfeed = findViewById(R.id.floatingActionButtonsend);
        sendfeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are copied into the activity's string fields here because the background
                // task reads those fields rather than taking arguments.
                strfeedback = feedback.getText().toString();
                strname = feedback_name.getText().toString();
                strmail = feedback_email.getText().toString();

                // The checks run in this order, so an empty message is flagged even when offline,
                // and the email is checked only once a connection is present.
                if (strfeedback.isEmpty()) {
                    feedback.setError("رجاءاً قم بكتابة ملاحظتك");
                } else if (!(cd.isConnectingToInternet())) {
                    Snackbar snackbar = Snackbar
                            .make(coordinatorLayout, "لايوجد إتصال بشبكة الإنترنيت!", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(FeedbackActivity.this, R.color.snack_lemon));
                    TextView textView = sbView.findViewById(android.support.design.R.id.snackbar_text);
                    textView.setTextColor(Color.BLACK);
                    snackbar.show();
                } else if (strmail.isEmpty()) {
                    new Sendfeedbackdata().execute();
                } else if (!strmail.matches(emailPattern) && !strmail.matches(emailPattern_2)) {
                    feedback_email.setError("أدحل بريد إلكتروني صالحس");
                } else {
                    new Sendfeedbackdata().execute();
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow starts a new MainActivity and then still passes the item to the
        // superclass; this activity is not finished here.
        if (item.getItemId() == android.R.id.home) {
            Intent homeIntent = new Intent(this,MainActivity.class);
            startActivity(homeIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity itself hide the soft keyboard from whichever view has
        // focus, and returning true marks the event as consumed.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = getCurrentFocus();
        if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    class Sendfeedbackdata extends AsyncTask<String, String, String> {

        // Progress Dialog
        ProgressDialog pDialog;
        /**
         * success starts as "0" and only doInBackground sets it to "1", so a null reply or a
         * parsing error leaves it reporting failure.
         */
        String success = "0", error;
        JSONParser jParser = new JSONParser();
        JSONObject json;

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(FeedbackActivity.this);
            pDialog.setMessage("الرجاء الإنتظار ...");
            pDialog.setIndeterminate(false);
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Posts the feedback to the server and reads the result
         * */
        protected String doInBackground(String... args) {

            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("feedback_name", strname));
                params.add(new BasicNameValuePair("feedback_email", strmail));
                params.add(new BasicNameValuePair("feedback_message", strfeedback));
                // The fields are sent as form parameters, and feedback_device is always android.
                params.add(new BasicNameValuePair("feedback_device", "android"));

                json = jParser.makeHttpRequest(feedback_url, "POST", params);

                // A null reply skips parsing entirely. A missing "error" key throws JSONException,
                // which is printed and also leaves success at "0".
                if (json != null) {
                    error = json.getString("error");

                    // Only the exact string false in the error field counts as success; any other
                    // value, including true, counts as failure.
                    if (error.equals("false")) {
                        success = "1";
                    } else {
                        success = "0";
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The return value is unused; onPostExecute decides from the success field instead.
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String result) {

            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }


            // On success, the form and the cached strings are cleared so the next send starts
            // empty. On failure, the fields keep their text so the user can resend it.
            if (success.equals("1")) {

                feedback.setText("");
                feedback_name.setText("");
                feedback_email.setText("");
                strfeedback = "";
                strname = "";
                strmail = "";

                Snackbar snackbar = Snackbar
                        .make(coordinatorLayout, "شكراً لك!", Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();


                // Both result snackbars use the same snack_lemon background and black text as the
                // offline message.
                sbView.setBackgroundColor(ContextCompat.getColor(FeedbackActivity.this, R.color.snack_lemon));
                TextView textView = sbView.findViewById(android.support.design.R.id.snackbar_text);
                textView.setTextColor(Color.BLACK);
                snackbar.show();

            } else {
                Snackbar snackbar = Snackbar
                        .make(coordinatorLayout, "عذراً, قم بالإرسال مرة اخرى!", Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(FeedbackActivity.this, R.color.snack_lemon));
                TextView textView = sbView.findViewById(android.support.design.R.id.snackbar_text);
                textView.setTextColor(Color.BLACK);
                snackbar.show();
            }
        }

    }

}

/*
 * Hosts the home screen and sends button clicks to the barcode or help screens, to a web page, or
 * to a phone call, with the page and the number both read from string resources. goToCall checks
 * the CALL_PHONE permission on Android 6.0 and later and asks for it with request code 9 when it
 * is missing. onRequestPermissionsResult then places the call or shows a toast, and phoneCall
 * checks the permission once more before dialing.
 */
package it.eltazo.fourtrack;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void goToBarcode(View v) {
        Intent myIntent = new Intent(this, BarcodeActivity.class);
        startActivity(myIntent);
    }

    public void goToHelp(View v){

        Intent myIntent = new Intent(this, HelpActivity.class);
        startActivity(myIntent);
    }

    public void goToWeb(View v){

        Uri uri = Uri.parse(getResources().getString(R.string.web)); //string.web
        Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(myIntent);
    }

    public void goToCall(View w){
        // Below API 23 permissions are granted at install time, so the call is placed directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.phoneCall();
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                this.phoneCall();
            } else {
                final String[] PERMISSIONS_CALL_PHONE = {Manifest.permission.CALL_PHONE};
                // Request code 9 must match the value tested in onRequestPermissionsResult, or a
                // granted permission would fall through to the toast.
                ActivityCompat.requestPermissions(this, PERMISSIONS_CALL_PHONE, 9);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        boolean permissionGranted = false;
        // Only a result for code 9 whose first entry is granted counts; an empty grantResults
        // array, as when the request is interrupted, also ends in the toast.
        if (requestCode == 9) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
            }
        }
        if (permissionGranted) {
            this.phoneCall();
        } else {
            Toast.makeText(MainActivity.this, "You don't assign permission.", Toast.LENGTH_SHORT).show();
        }
    }

    private void phoneCall(){
        // ACTION_CALL needs CALL_PHONE, and starting it without that permission throws
        // SecurityException, so every path to dialing passes this check.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse(getResources().getString(R.string.tel))); //string.tel
            startActivity(callIntent);
        } else {
            Toast.makeText(MainActivity.this, "You don't assign permission.", Toast.LENGTH_SHORT).show();
        }
    }
}

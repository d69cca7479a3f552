package it.eltazo.fourtrack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks a barcode scanner app for a code and opens ProductActivity with it as the "barcode" extra.
 * A cancelled scan opens nothing.
 */
public class BarcodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Intent myIntent = new Intent(this, ProductActivity.class);
            myIntent.putExtra("barcode", data.getStringExtra("SCAN_RESULT"));
            startActivity(myIntent);
        }
        finish();
    }
}

package it.eltazo.fourtrack;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/** Shows the producer tapped on the product page and the code of that product. */
public class ProducerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_producer);

        Bundle extra = getIntent().getExtras();
        TextView textView = (TextView) findViewById(R.id.producer);
        textView.setText(extra.getString("producer"));
        textView = (TextView) findViewById(R.id.barcode);
        textView.setText(extra.getString("barcode"));
    }
}

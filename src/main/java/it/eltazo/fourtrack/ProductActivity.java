/*
 * Shows a product page for the barcode string passed in the launching intent under the key
 * "barcode". onCreate looks that code up in a hard-coded switch and fills a title, preparation and
 * property texts, four ingredients and four vendors. Vendor slot i is always shown beside
 * ingredient i. Tapping an ingredient scrolls to its matching vendor row, and tapping a vendor
 * name opens ProducerActivity with the same barcode and the tapped text.
 */
package it.eltazo.fourtrack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

public class ProductActivity extends AppCompatActivity {

    /**
     * Kept as a field so goToProducer can forward the barcode; it is only set in onCreate.
     */
    Bundle extra;
    private String[] vendors;

    public ProductActivity() {
        // Four slots, one for each of the vendor1 to vendor4 views.
        this.vendors =new String[4];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        extra = getIntent().getExtras();
        // The intent must carry extras with a "barcode" string, since a switch on a null String
        // throws NullPointerException.
        String barcode = extra.getString("barcode");
        // Empty defaults mean an unrecognised barcode takes the default branch and leaves the
        // title and texts blank, while the ingredient and vendor entries stay null.
        String barcode_name = new String();
        String[] ingredients = new String[4];
        String preparation = new String();
        String property = new String();

        // Matching is exact and case-sensitive, so "pr00001" does not match the first case.
        switch (barcode){
            case "PR00001":
                barcode_name = "Pasta e fagioli";
                ingredients[0] = "Farina di semola di grano duro";
                ingredients[1] = "Farina di grano senatore cappelli";
                ingredients[2] = "Fagiolo 'ammurrecina'";
                ingredients[3] = "Pomodoro di Montagano";
                preparation = "Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Donec odio. Quisque volutpat mattis eros. Nullam malesuada erat ut turpis. Suspendisse urna nibh, viverra non, semper suscipit, posuere a, pede.";
                property = "Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Donec odio. Quisque volutpat mattis eros. Nullam malesuada erat ut turpis. Suspendisse urna nibh, viverra non, semper suscipit, posuere a, pede.";
                // Vendors may repeat: here Azienda Agricola X supplies both ingredient 1 and
                // ingredient 2.
                vendors[0] = "Azienda Agricola X";
                vendors[1] = "Azienda Agricola X";
                vendors[2] = "Azienda Agricola Y";
                vendors[3] = "Azienda Agricola Z";
                break;
            case "PR00002":
                barcode_name = "Pasta al pesto";
                ingredients[0] =  "Farina di grano senatore";
                ingredients[1] =  "Basilico";
                ingredients[2] =  "Aglio rosso di Sulmona";
                ingredients[3] =  "Olio Principe Pignatelli 'Robusto'";
                preparation = "Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Donec odio. Quisque volutpat mattis eros. Nullam malesuada erat ut turpis. Suspendisse urna nibh, viverra non, semper suscipit, posuere a, pede.";
                property = "Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Donec odio. Quisque volutpat mattis eros. Nullam malesuada erat ut turpis. Suspendisse urna nibh, viverra non, semper suscipit, posuere a, pede.";
                vendors[0] = "Azienda Agricola X";
                vendors[1] = "Azienda Agricola Z";
                vendors[2] = "Azienda Agricola Q";
                vendors[3] = "Azienda Agricola Q";

                break;
            default:
                break;
        }

        TextView textView = (TextView) findViewById(R.id.productTitle);
        textView.setText(barcode_name);

        TextView textViewP = (TextView) findViewById(R.id.preparation);
        textViewP.setText(preparation);

        TextView textViewP2 = (TextView) findViewById(R.id.property);
        textViewP2.setText(property);

        TextView textViewI = (TextView) findViewById(R.id.ingredient1);
        textViewI.setText(ingredients[0]);

        textViewI = (TextView) findViewById(R.id.ingredient2);
        textViewI.setText(ingredients[1]);

        textViewI = (TextView) findViewById(R.id.ingredient3);
        textViewI.setText(ingredients[2]);

        textViewI = (TextView) findViewById(R.id.ingredient4);
        textViewI.setText(ingredients[3]);

        // Each vendor block sets the vendor name, the ingredient with the same index and a fixed
        // placeholder description. For PR00002, block 4 shows Azienda Agricola Q beside the olive
        // oil.
        TextView textViewV = (TextView) findViewById(R.id.vendor1);
        textViewV.setText(this.vendors[0]);
        textViewV = (TextView) findViewById(R.id.vendor1_ingr);
        textViewV.setText(ingredients[0]);
        TextView textViewV_desc = (TextView) findViewById(R.id.vendor1_desc);
        textViewV_desc.setText("Descrizione prodotto\nDescrizione breve azienda\nFoto e video");

        textViewV = (TextView) findViewById(R.id.vendor2);
        textViewV.setText(this.vendors[1]);
        textViewV = (TextView) findViewById(R.id.vendor2_ingr);
        textViewV.setText(ingredients[1]);
        textViewV_desc = (TextView) findViewById(R.id.vendor2_desc);
        textViewV_desc.setText("Descrizione prodotto\nDescrizione breve azienda\nFoto e video");

        TextView textViewV1 = (TextView) findViewById(R.id.vendor3);
        textViewV1.setText(this.vendors[2]);
        textViewV1 = (TextView) findViewById(R.id.vendor3_ingr);
        textViewV1.setText(ingredients[2]);
        textViewV_desc = (TextView) findViewById(R.id.vendor3_desc);
        textViewV_desc.setText("Descrizione prodotto\nDescrizione breve azienda\nFoto e video");

        textViewV1 = (TextView) findViewById(R.id.vendor4);
        textViewV1.setText(this.vendors[3]);
        textViewV1 = (TextView) findViewById(R.id.vendor4_ingr);
        textViewV1.setText(ingredients[3]);
        textViewV_desc = (TextView) findViewById(R.id.vendor4_desc);
        textViewV_desc.setText("Descrizione prodotto\nDescrizione breve azienda\nFoto e video");




    }

    /**
     * Maps the tapped ingredient view to its vendor row, for example ingredient3 to vendor3_ingr.
     */
    public void goToScroll(View v){
        ScrollView sv = (ScrollView) findViewById(R.id.view_scroll);
        // Preset to the first vendor row, so a tap from any view not listed below scrolls to
        // vendor 1.
        TextView tv = (TextView) findViewById(R.id.vendor1_ingr);
        switch(v.getId()){
            case R.id.ingredient1:
                tv =(TextView) findViewById(R.id.vendor1_ingr);
                break;
            case R.id.ingredient2:
                tv =(TextView) findViewById(R.id.vendor2_ingr);
                break;
            case R.id.ingredient3:
                tv =(TextView) findViewById(R.id.vendor3_ingr);
                break;
            case R.id.ingredient4:
                tv =(TextView) findViewById(R.id.vendor4_ingr);
                break;
            default:
                break;

        }
        // Uses the row's top offset within its parent as the vertical scroll position.
        sv.scrollTo(0, tv.getTop());
    }

    public void goToProducer(View v){
        // The cast assumes the click comes from a TextView, whose shown text becomes the producer
        // value.
        TextView textView = (TextView)v;
        String producer = textView.getText().toString();

        Intent myIntent = new Intent(this, ProducerActivity.class);
        // Forwards the barcode received by this screen, so both screens refer to the same product.
        myIntent.putExtra("barcode", extra.getString("barcode"));
        myIntent.putExtra("producer", producer);
        startActivity(myIntent);
    }

    @Override
    public void onBackPressed() {

        // super is not called, so the default back action of finishing this screen does not run;
        // MainActivity is started by an intent instead.
        Intent myIntent = new Intent(this, MainActivity.class);
        startActivity(myIntent);
    }
}

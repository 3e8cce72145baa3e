/*
 * Shows a fixed company vision text. onCreateView inflates the layout, builds one HTML page from
 * constant strings and renders it as justified paragraphs in the WebView. The Uri listener hook
 * passes a Uri to mListener only when that field is non-null, and onDetach sets the field back to
 * null.
 */
package com.app.rtc.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.app.rtc.R;

public class FragOurMoto extends Fragment  {

    private OnFragmentInteractionListener mListener;
    Button om_back;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here as well would add it twice.
        View ous_motos = inflater.inflate(R.layout.fragment_our_moto, container, false);
        ImageView imageView=ous_motos.findViewById(R.id.OM_imageView);
        WebView webView=ous_motos.findViewById(R.id.om_text);
        // The page is assembled as opening tags, the heading sentence with the brand name in an
        // inline orange span, the description, then the closing tags. The pieces must stay in this
        // order for the markup to nest properly.
        String para_webview = "<html><body><p align=\"justify\">";
         String Welcome_top_heading="At  <span style = 'color:#e29b16'> RTC </span>, Our vision is to expand and reach each and every customer from all over India with assurance of Quality offering at least price. So we gladly welcome new Customers and associations to join hands in building and developing RTC into a major brand in India and overseas and being known for their top class product and exceptional services.\n";
        String description="We constantly update our portfolio for rich variety and assortments. We innovate at every step and would leave no stones unturned for creating a world class Customer experience with exceptional service and delivery for our valued clients from all over India.";
        String para_end = "</p></body></html>";
        String pish = para_webview+ Welcome_top_heading+description+para_end;
        // The markup is loaded as data, not as a URL, so the '#' of the inline colour does not cut
        // the page short. The text is plain HTML with no resources to fetch.
        webView.loadDataWithBaseURL(null, pish,"text/html", "utf-8", null);
        return ous_motos ;
    }
    /**
     * With no listener held the call does nothing, so it is harmless before attachment or after
     * onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference after detach keeps onButtonPressed from calling into a host the
        // fragment no longer belongs to.
        mListener = null;
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}

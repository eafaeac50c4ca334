/*
 * Screen that shows the user's point card number, its saved point balance and a CODE_128 barcode
 * of the card number, all read from ZalbenixApplication.lpointModel. onCreate blocks screen
 * capture and then calls initViews, which fills the views and, if no bitmap is cached yet, starts
 * loadBarcodeAsync. loadBarcodeAsync runs generateBarcode through a ThreadTask: generateBarcode
 * stores the result in the barcodeBitmap field, and onPostExecute puts it on screen. The
 * showLpointFirst flag is shared by initViews and onClick, so both set the same labels, logos and
 * description for each conversion direction.
 */
package com.mideren.zalbenix3.cashbeesvc;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.charge.ActivityChargePointLpoint;
import com.mideren.zalbenix3.model.ChargeCompleteRspModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.ThreadTask;
import com.mideren.zalbenix3.vo.ItemSpinner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

public class ActivitySvcLpoint extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "ActivitySvcLpoint";
	/**
	 * When true, the left label shows the lpoint logo and text and the description reads
	 * lpoint-to-zalbenix. The tvChange button flips it, and the charge button reads it.
	 */
	private boolean showLpointFirst = true;

	private TextView cardNumberText;
	private TextView savedPointText;
	private TextView exchangePointText;
	private TextView changeButton;
	private TextView changePointDescText;
	private TextView chargeButton;
	private RelativeLayout changePointLayout = null;
	
	private TextView lpointText;
	private TextView zalbenixText;
	
	private TextView createDayText;
	private ImageView barcodeImage;
	private TextView barcodeCardNumberText;
    /**
     * Cached barcode image. It is written only by generateBarcode, and only after every pixel is
     * filled, so readers never see a half-drawn bitmap. It stays null if generation has not run or
     * has failed.
     */
    public Bitmap barcodeBitmap;
	
	private void initViews() {
		// The content layout must be set before any of the findViewById lookups below, or they
		// find nothing.
		setContentLayout(R.layout.activity_charge_lpoint);
		setHeaderType(1);
		setHeaderType(9);
		setTitleText(R.string.main_zalbenix_lpoint);
		setBackgroundColorRes(R.color.color_F7F7F7);
		
		this.cardNumberText = (TextView)this.findViewById(R.id.tvLpointCardNumber);
		this.savedPointText = (TextView)this.findViewById(R.id.tvSavedPoint);
		this.exchangePointText = (TextView)this.findViewById(R.id.tvExchangePoint);
		this.exchangePointText.setOnClickListener(this);
		this.changeButton = (TextView)this.findViewById(R.id.tvChange);
		this.changeButton.setOnClickListener(this);
		
		lpointText = (TextView)this.findViewById(R.id.tvLpoint);
		zalbenixText = (TextView)this.findViewById(R.id.tvZalbenix);
		changePointDescText = (TextView)this.findViewById(R.id.tvChangePointDiscription);
		
		if(showLpointFirst){
			lpointText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_lpoint, 0, 0, 0);
			lpointText.setText(R.string.main_zalbenix_lpoint);
			
			zalbenixText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_zalbenix, 0, 0, 0);
			zalbenixText.setText(R.string.main_zalbenix_zalbenix);
			
			changePointDescText.setText(R.string.cb_charge_lpoint_to_zalbenix_discription);
		}else{
			lpointText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_zalbenix, 0, 0, 0);
			lpointText.setText(R.string.main_zalbenix_zalbenix);
			
			zalbenixText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_lpoint, 0, 0, 0);
			zalbenixText.setText(R.string.main_zalbenix_lpoint);
			
			changePointDescText.setText(R.string.cb_charge_zalbenix_to_lpoint_discription);
		}
		
		this.changePointLayout = (RelativeLayout)this.findViewById(R.id.rlChangePoint);
		this.chargeButton = (TextView)this.findViewById(R.id.tvCharge);
		this.chargeButton.setOnClickListener(this);
		
		// Conversion controls are shown only when no pay type is stored
		String payCardKind = CommonUtility.getPrefString(this, "prefPayType");
		if (payCardKind.equals("")) {
			this.chargeButton.setVisibility(View.VISIBLE);
			this.changePointDescText.setVisibility(View.VISIBLE);
			this.changePointLayout.setVisibility(View.VISIBLE);
		} else {
			this.chargeButton.setVisibility(View.GONE);
			this.changePointDescText.setVisibility(View.GONE);
			this.changePointLayout.setVisibility(View.GONE);
		}
		
		
		this.createDayText = (TextView)this.findViewById(R.id.tvCreateDay);
		// The creation-day row is always hidden on this screen.
		this.createDayText.setVisibility(View.GONE);
		
		barcodeCardNumberText = (TextView)this.findViewById(R.id.tvLpointBarcodeCardNumber);
		barcodeImage = (ImageView)this.findViewById(R.id.ivLpointBarcode);
		
		// Any exception in this block is caught and dropped, leaving the remaining views with
		// their layout defaults. That includes a null lpointModel, a card number shorter than 12
		// characters, or a non-numeric point status.
		try {
			String strCardNumber = ZalbenixApplication.lpointModel.getPointNo();
			String strSavedPoint = ZalbenixApplication.lpointModel.getPointStatus();
	
	    	// Splits the number into 4-4-4-rest groups with decoded separators between them, so a
	    	// 16-digit number becomes four groups of four. The barcode label is only set here when
	    	// a cached bitmap exists; otherwise onPostExecute sets it.
	    	if (strCardNumber != null && !TextUtils.isEmpty(strCardNumber)) {
	    	    strCardNumber = new StringBuilder()
	        			.insert(0, strCardNumber.substring(0, 4)).append(ChargeCompleteRspModel.decodeString("")).append(strCardNumber.substring(4, 8)).append(ItemSpinner.decodeText("")).append(strCardNumber.substring(8, 12)).append(ChargeCompleteRspModel.decodeString("")).append(strCardNumber.substring(12))
	        			.toString();
	    	    this.cardNumberText.setText(strCardNumber);
	    	    
	    		if(barcodeBitmap != null) {
	    			barcodeCardNumberText.setText(strCardNumber);
	    			barcodeImage.setBackground(new BitmapDrawable(barcodeBitmap));
	    			barcodeImage.invalidate();
	    		}else{
	    			loadBarcodeAsync();
	    		}
	    	}
	    	
	    	if ( strSavedPoint != null && !TextUtils.isEmpty(strSavedPoint)) {
	    		// Parsing to int and back normalises the text, so "0012345" becomes "12345" before
	    		// formatting. A value outside the int range throws and is swallowed by the catch
	    		// below.
	    		strSavedPoint = new StringBuilder()
	        			.insert(0, CommonUtility.formatNumberString(String.valueOf(Integer.parseInt(strSavedPoint)))).append("")
	        			.toString();
	    	    this.savedPointText.setText(strSavedPoint);
	    	    
	    	    // The formatted balance is put into the tagstr_exchange_lpoint template with
	    	    // String.format, and the result is rendered as HTML.
	    	    this.exchangePointText.setText(Html.fromHtml(String.format(getString(R.string.tagstr_exchange_lpoint), strSavedPoint)));
	    	}
		} catch(Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, 0);
	}
	
	@Override
	public void onClick(View view) {
		// Drops click events delivered while the view is not in the pressed state, such as
		// programmatic performClick calls.
		if (!view.isPressed()) return;
		// The exchange text has a click listener, but its clicks do nothing.
		if(view.getId() == R.id.tvExchangePoint) {
			return;
		}
		
		if(view.getId() == R.id.tvChange) {
			// Each branch sets the same three views as the matching branch in initViews and then
			// flips the flag, so repeated taps alternate the direction.
			if(showLpointFirst) {
				lpointText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_zalbenix, 0, 0, 0);
				lpointText.setText(R.string.main_zalbenix_zalbenix);
				
				zalbenixText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_lpoint, 0, 0, 0);
				zalbenixText.setText(R.string.main_zalbenix_lpoint);
				
				changePointDescText.setText(R.string.cb_charge_zalbenix_to_lpoint_discription);
				
				showLpointFirst = false;
			}else{
				lpointText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_lpoint, 0, 0, 0);
				lpointText.setText(R.string.main_zalbenix_lpoint);
				
				zalbenixText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zalbenix_charge_change_point_logo_zalbenix, 0, 0, 0);
				zalbenixText.setText(R.string.main_zalbenix_zalbenix);
				
				changePointDescText.setText(R.string.cb_charge_lpoint_to_zalbenix_discription);
				
				showLpointFirst = true;
			}
			
			return;

		}
		
		if(view.getId() == R.id.tvCharge) {
			// Opens the charge screen with an extra and leaves this activity on the back stack.
			Intent intent = new Intent(this, ActivityChargePointLpoint.class);
			String fromKCC = showLpointFirst ? "" : "";
			intent.putExtra(ItemSpinner.decodeText(""), fromKCC);
			startActivity(intent);
			return;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CommonFAnalytics.logScreenView(this);

    	// Set before the views are inflated, so the card number and barcode never appear in
    	// screenshots or in the recent-apps thumbnail.
    	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		this.initViews();

	}

	private final int sizeLimit = 400;

	
    public void loadBarcodeAsync(){    	
        ThreadTask t = new ThreadTask() {
            @Override
            protected void onPreExecute() {
            }
            
            @Override
            protected void doInBackground() {
            	// Checks again inside the task, so a bitmap that already exists is not generated a
            	// second time.
            	if(barcodeBitmap == null) {
            		try {
        				// Asks for 369 x 71.5 dp. At density 3.0 this becomes 1107 x 214 px,
        				// because 214.5 is truncated. If generation fails, the exception is
        				// swallowed, barcodeBitmap stays null and onPostExecute does nothing.
        				generateBarcode((float)(369), 71.5f, ZalbenixApplication.lpointModel.getPointNo());
            		}catch(Exception ex) {}
            	}
            }

            @Override
            protected void onPostExecute() {

            	// Views are touched only when generation succeeded. The label uses the same
            	// space-grouped form that generateBarcode encodes.
            	if(barcodeBitmap != null) {
        			String cardNumber = ZalbenixApplication.lpointModel.getPointNo();
        			cardNumber = new StringBuilder()
		        			.insert(0, cardNumber.substring(0, 4)).append(" ").append(cardNumber.substring(4, 8)).append(" ").append(cardNumber.substring(8, 12)).append(" ").append(cardNumber.substring(12))
		        			.toString();
	        	    
	        	    barcodeCardNumberText.setText(cardNumber);
        			barcodeImage.setBackground(new BitmapDrawable(barcodeBitmap));
        			barcodeImage.invalidate();
        		}
            }
        };
        t.execute();
    }
    
	/**
	 * The empty check uses lpointModel's number, but the barcode content comes from strCardNumber.
	 * Both must be at least 12 characters, or substring throws out of this method. Size uses the
	 * system display density, not this activity's resources.
	 */
	public void generateBarcode(float widthDp, float heightDp, String strCardNumber){
        if (ZalbenixApplication.lpointModel != null){
	        String cardNumber = ZalbenixApplication.lpointModel.getPointNo();
	        if(!cardNumber.equals("")) {
	
	        	// The casts truncate: 71.5 dp at density 2.625 gives 187.6875, which becomes 187
	        	// px.
	        	int width = (int)(widthDp * Resources.getSystem().getDisplayMetrics().density);
	        	int height = (int)(heightDp * Resources.getSystem().getDisplayMetrics().density);
	
	        	// The encoded text includes the spaces: "1234567890123456" becomes "1234 5678 9012
	        	// 3456", 19 characters in CODE_128.
	        	cardNumber = new StringBuilder()
	        			.insert(0, strCardNumber.substring(0, 4)).append(" ").append(strCardNumber.substring(4, 8)).append(" ").append(strCardNumber.substring(8, 12)).append(" ").append(strCardNumber.substring(12))
	        			.toString();
	
	            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 바코드 이미지 생성
	            
	            MultiFormatWriter writer = new MultiFormatWriter();
	            BitMatrix matrix;
	            try {
	                matrix = writer.encode(cardNumber, BarcodeFormat.CODE_128, width, height); // 바코드 생성
	            	// 1d barcode image로 추가
                  for(int x=0 ; x<width ; x++){
                      for(int y=0 ; y<height ; y++){
                          bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK: Color.WHITE);
                      }
                  }
                  // Assigned only after the loop completes. An encode failure leaves any earlier
                  // bitmap in place.
                  barcodeBitmap = bmp;
	    			
	            } catch (Exception e) { }
	        }
        }        
    }


    private void renderBarcode(String cardNumber) {
    	
    	barcodeCardNumberText.setText(cardNumber);
    	
    	MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix;
        int width = 956;
        int height = 220;
        try {
            matrix = writer.encode(cardNumber, BarcodeFormat.CODE_128, width, height); // 바코드 생성
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 바코드 이미지 생성
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK: Color.WHITE);
                }
            }

        	barcodeImage.setImageBitmap(bmp);
        	barcodeImage.invalidate();
            
        } catch (Exception e) {
        	
        }
    	
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

    @Override
    protected void onResume() {
        super.onResume();
        
    }
    
	@Override
	protected void onPause() {
		super.onPause();
	}
	
}

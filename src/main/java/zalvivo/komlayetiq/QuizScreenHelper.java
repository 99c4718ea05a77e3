/*
 * Binds and labels the views of a code-entry screen held in the static QuizUtils arrays. It also
 * builds a code from AppConfig.hint and a seed. setupViews fills the layout arrays from the parent
 * view and then calls bindTextViews. bindTextViews gives chosen children runtime ids, looks them
 * up, sets their text and hints, and attaches the list, copy, SMS, call, header and theme helpers.
 * setupValidation reads questionViews and answerInputs, so it works only after setupViews has
 * filled them. decryptText depends on whatever AppConfig.hint holds at call time, which buildKey
 * appends to.
 */
package zalvivo.komlayetiq;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class QuizScreenHelper{

	public static void setupEmptyClick(View v, int i, final Context c){
		View.OnClickListener click = new View.OnClickListener(){
			@Override
			public void onClick(View v){
			}
		};
		(v.findViewById(QuizUtils.listItemIds[0])).setOnClickListener(click);
	}
	
	//بایند کردنی پێکهاتەکان:
	public static void setupViews(final Context c, final View v){
		// Runs first, before any view is bound.
		QuizScreen.getAndroidId(c);
		
		QuizUtils.topRowLayouts[0] = (LinearLayout)v.findViewById(QuizUtils.layoutIds[0]);
		QuizUtils.topRowLayouts[1] = (LinearLayout)v.findViewById(QuizUtils.layoutIds[1]);
		QuizUtils.topRowLayouts[2] = (LinearLayout)v.findViewById(QuizUtils.layoutIds[2]);
		QuizUtils.topRowLayouts[3] = (LinearLayout)v.findViewById(QuizUtils.layoutIds[3]);
		
		// bottomRowLayouts[0] and [1] are the first two children of topRowLayouts[0]. A child that
		// is not a LinearLayout throws ClassCastException here.
		QuizUtils.bottomRowLayouts[0] = (LinearLayout)QuizUtils.topRowLayouts[0].getChildAt(0);
		QuizUtils.bottomRowLayouts[1] = (LinearLayout)QuizUtils.topRowLayouts[0].getChildAt(1);
		// The same layout object is stored in both arrays, not a child of it.
		QuizUtils.bottomRowLayouts[2] = QuizUtils.topRowLayouts[1];
		QuizUtils.bottomRowLayouts[3] = (LinearLayout)QuizUtils.topRowLayouts[3].getChildAt(0);
		
		// Must come last because bindTextViews reads both layout arrays filled above.
		bindTextViews(v,c);
	}
	
	public static void buildKey(){
		// Appends one chunk per entry of indexGroupA to what hint already holds. A second call
		// appends again rather than rebuilding the key.
		for(int i=0;i<DisplayUtils.indexGroupA.length;i++){
			AppConfig.hint += (AppHelper.decodeChunk(String.valueOf(AppConfig.questionNumbers.get(DisplayUtils.indexGroupA[i])),i));
		}
	}
	
	public static String firstFive(String s){
		// Throws StringIndexOutOfBoundsException when s has fewer than 5 characters. For example,
		// "abcdefg" gives "abcde".
		String userParam = String.valueOf(s.subSequence(0, 5));
		return userParam;
	}
	
	public static String getLabel(){
		return AppConfig.wordB;
	}
	
	public static void setupValidation(final Context c, final View v){
		// Both checks run independently, so if both fields are empty the two toasts are queued one
		// after the other.
		QuizUtils.questionViews[0].setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				if(QuizUtils.answerInputs[0].getText().length()<1){
					Toast.makeText(c, "خانەی ناو کورتە", Toast.LENGTH_SHORT).show();
				}
				if(QuizUtils.answerInputs[1].getText().length()<1){
					Toast.makeText(c, "خانەی کۆد بەتاڵە.", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Set the labels and field hints
	 * @param v supply the parent view for [findViewById] method calls
	 */
	public static void bindTextViews(final View v, final Context c){

		// Each block gives a child a runtime id and then finds it through v by that id. If another
		// view under v already carries the id, the lookup may return that view instead.
		QuizUtils.bottomRowLayouts[0].getChildAt(0).setId(QuizUtils.textIds[0]);
		QuizUtils.questionViews[0] = (TextView)v.findViewById(QuizUtils.textIds[0]);
		QuizUtils.questionViews[0].setText(QuizUtils.hintStringIds[0]);
		
		QuizUtils.bottomRowLayouts[0].getChildAt(1).setId(QuizUtils.editIds[0]);
		QuizUtils.answerInputs[0] = (EditText)v.findViewById(QuizUtils.editIds[0]);
		QuizUtils.answerInputs[0].setHint(QuizUtils.hintStringIds[1]);
		
		QuizUtils.bottomRowLayouts[1].getChildAt(0).setId(QuizUtils.textIds[1]);
		QuizUtils.questionViews[1] = (TextView)v.findViewById(QuizUtils.textIds[1]);
		QuizUtils.questionViews[1].setText(QuizUtils.hintStringIds[2]);
		
		QuizUtils.bottomRowLayouts[1].getChildAt(1).setId(QuizUtils.editIds[1]);
		QuizUtils.answerInputs[1] = (EditText)v.findViewById(QuizUtils.editIds[1]);
		QuizUtils.answerInputs[1].setHint(QuizUtils.hintStringIds[3]);
		
		QuizUtils.topRowLayouts[0].getChildAt(2).setId(QuizUtils.buttonIds[0]);
		QuizUtils.questionViews[2] = (TextView)v.findViewById(QuizUtils.buttonIds[0]);
		QuizUtils.questionViews[2].setText(QuizUtils.hintStringIds[4]);
		
		QuizUtils.topRowLayouts[1].getChildAt(0).setId(QuizUtils.textIds[2]);
		QuizUtils.questionViews[3] = (TextView)v.findViewById(QuizUtils.textIds[2]);
		QuizUtils.questionViews[3].setText(QuizUtils.hintStringIds[5]);
		
		QuizUtils.topRowLayouts[1].getChildAt(1).setId(QuizUtils.textIds[3]);
		QuizUtils.questionViews[4] = (TextView)v.findViewById(QuizUtils.textIds[3]);
		QuizUtils.questionViews[4].setText(QuizUtils.hintStringIds[6]);
		
		// Binds the same child again and replaces the hint text set just above with
		// QuizScreen.idPrefix followed by the seed, so this is the label that remains.
		QuizUtils.topRowLayouts[1].getChildAt(1).setId(QuizUtils.textIds[3]);
		QuizUtils.questionViews[4] = (TextView)v.findViewById(QuizUtils.textIds[3]);
		QuizUtils.questionViews[4].setText(QuizScreen.idPrefix + AppHelper.buildSeed());

		QuizUtils.topRowLayouts[2].getChildAt(0).setId(QuizUtils.buttonIds[1]);
		QuizUtils.questionViews[5] = (TextView)v.findViewById(QuizUtils.buttonIds[1]);
		QuizUtils.questionViews[5].setText(QuizUtils.hintStringIds[7]);

		QuizUtils.topRowLayouts[2].getChildAt(1).setId(QuizUtils.buttonIds[2]);
		QuizUtils.questionViews[6] = (TextView)v.findViewById(QuizUtils.buttonIds[2]);
		QuizUtils.questionViews[6].setText(QuizUtils.hintStringIds[8]);

		QuizUtils.topRowLayouts[2].getChildAt(2).setId(QuizUtils.buttonIds[3]);
		QuizUtils.questionViews[7] = (TextView)v.findViewById(QuizUtils.buttonIds[3]);
		QuizUtils.questionViews[7].setText(QuizUtils.hintStringIds[9]);

		QuizUtils.topRowLayouts[3].getChildAt(5).setId(QuizUtils.textIds[4]);
		QuizUtils.questionViews[8] = (TextView)v.findViewById(QuizUtils.textIds[4]);
		QuizUtils.questionViews[8].setText(QuizUtils.hintStringIds[10]);

		QuizUtils.topRowLayouts[3].getChildAt(6).setId(QuizUtils.textIds[5]);
		QuizUtils.questionViews[9] = (TextView)v.findViewById(QuizUtils.textIds[5]);
		QuizUtils.questionViews[9].setText(QuizUtils.hintStringIds[11]);

		QuizUtils.topRowLayouts[3].getChildAt(7).setId(QuizUtils.textIds[6]);
		QuizUtils.questionViews[10] = (TextView)v.findViewById(QuizUtils.textIds[6]);
		QuizUtils.questionViews[10].setText(QuizUtils.hintStringIds[12]);

		QuizUtils.bottomRowLayouts[3].getChildAt(0).setId(QuizUtils.textIds[7]);
		QuizUtils.questionViews[11] = (TextView)v.findViewById(QuizUtils.textIds[7]);
		QuizUtils.questionViews[11].setText(QuizUtils.hintStringIds[13]);
		
		//بایند کردنی لیستی دوگمەکان
		QuizUtils.topRowLayouts[3].getChildAt(8).setId(QuizUtils.textIds[8]);
		// The ninth child of topRowLayouts[3] is cast to ListView, so it must be one.
		QuizUtils.listViews[0] = (ListView)v.findViewById(QuizUtils.textIds[8]);
		AppUtils.bindListAdapter(c, QuizUtils.listViews[0]);
		
		// questionViews[4] now shows the prefix and seed text, and a copy click is attached to it.
		QuizScreen.bindCopyClick(c, QuizUtils.questionViews[4]);

		// Reads questionViews[0]'s text, which was set at the top of this method, so the order
		// matters.
		AppHelper.setupSmsDialog(c, c.getString(R.string.b6), QuizUtils.questionViews[0].getText().toString());
		AppHelper.setupCallDialog(c, QuizUtils.questionViews[6], AppHelper.getNumberLabel(c), c.getString(R.string.b5));

		AppHelper.setupCallDialog(c, QuizUtils.questionViews[7], AppHelper.getMessageLabel(c), c.getString(R.string.ba5));
		AppHelper.setupHeader(c);

		AppHelper.applyTheme(c, "#013e70");
	}

	/**
	 * generate a random hex code
	 * @return a random hex code
	 */
	public static String randomHex(){
		// Converts the double's IEEE 754 bit pattern to hex. For any value from 2^-15 up to 1 the
		// top bits are 0x3F, so the result nearly always starts with "3f" and has 16 characters. A
		// value of 0.0 gives "0".
		return Long.toHexString(Double.doubleToLongBits(Math.random()));
	}

	/**
	 * builds a lower-case code from the stored hint and seed
	 * @param p text returned when the code can't be built
	 * @return the built code, or p on failure
	 */
	public static String decryptText(String p){
		try{
			// Takes the first five characters of hint plus the seed suffix, runs them through
			// encryptDes with AppConfig.getKey(), then applies reverseLower and lower-cases the
			// result. Any exception, including a hint shorter than five characters, leaves p
			// unchanged.
			p = QuizUtils.reverseLower(QuizUtils.encryptDes(firstFive(AppConfig.hint) + AppConfig.extractSuffix(AppHelper.buildSeed()), AppConfig.getKey())).toLowerCase();
		}catch(Exception e){
			e.printStackTrace();
		}
		return p;
	}
	
}

/*
 * Hosts the Cocos2d-x game in an Android activity, loads its native library, and connects the game
 * to the Egame payment SDK and Umeng analytics. onCreate stores the activity in the static
 * instance, which the static entry points rely on, so it must run before any of them. A purchase
 * goes from sendGameBilling, which records the index in smsIndex and builds the alias parameter,
 * to Pay, which posts the SDK call to the UI thread. The listener then reports the outcome to
 * native code through billingsuccess or billingfailed, passing that index.
 */
package com.torvotro.petlink.egame;

import android.os.Bundle;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class PetLink extends Cocos2dxActivity {
	/*data*/
	public static final int SMS_VIPCHARGE 	   =0; //vip充值,9元
	/**
	 * Each SMS_ constant indexes the same slot in iChargePrice, smsDes and sms_eventId, which each
	 * hold 14 entries for indices 0 to 13; e.g. SMS_GOLDS_BIG (3) gives price 4, alias TOOL4 and
	 * event buymaneygold.
	 */
	public static final int SMS_GOLDS_SMALL    =1;

	public static final int SMS_GOLDS_CENTER   =2;
	public static final int SMS_GOLDS_BIG      =3; 
	public static final int SMS_GOLDS_JULIANG  =4; 
	public static final int SMS_GOLDS_GIFTBOX  =5; 
	public static final int SMS_ITEMS_GIFTBOX  =6; 
	public static final int SMS_TILI_SMALL         =7; 
	public static final int SMS_TILI_CENTER        =8; 
	public static final int SMS_TILI_BIG           =9;
	public static final int SMS_TILI_CHAOLIANG     =10; 
	public static final int SMS_TILI_WUXIAN        =11; 
	public static final int SMS_DEAD_RECOVER    	=12;// 被击毁后复活
	/**
	 * Any new billing point needs an entry in all three arrays, or sendGameBilling throws
	 * ArrayIndexOutOfBoundsException for its index.
	 */
	public static final int SMS_TILI_GIFTBOX   =13; 
	
	//充值金额
	public static int []iChargePrice = 
		{9,1,2,4,8,10,
		 8,1,2,4,8,10,
		 2,9};
	//每个充值计费点描述
	public static String[] smsDes={
		"TOOL1",
		"TOOL2",
		"TOOL3",
		"TOOL4",
		"TOOL5",
		"TOOL6",
		"TOOL7",
		"TOOL8",
		"TOOL9",
		"TOOL10",
		"TOOL11",
		"TOOL12",
		"TOOL13",
		"TOOL14"
	};
	
	//计费点对应的统计事件id
	public static String[] sms_eventId = {"itembomb","buy1yuan","buygun","buymaneygold","buymaneyjewel",
		   "buymaxgold","buymaxjewel","buypet","buysmallgold","buysmalljewel","buyvip","darkbox","dropgold","firstcharge"};

	/*code*/
    public static PetLink instance = null;
	/**
	 * Written by sendGameBilling and read once by Pay, so it always holds the most recent
	 * request's index.
	 */
	public static int smsIndex = 0;

    static {
         // Loaded in the static initializer so the native billingsuccess and billingfailed methods
         // can bind before any payment callback fires.
         System.loadLibrary("cocos2dcpp");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        /*初始化容器引用*/
        instance = this;
        
		// instance is assigned first because EgamePay.init and every static entry point
		// dereference it.
		EgamePay.init(instance);

    	/*初始化统计sdk*/
    	UMGameAgent.init(this);
    	
		/*友盟联网参数设置*/
		MobclickAgent.updateOnlineConfig(this);
		
		UmengUpdateAgent.update(this);
    }

    @Override
    public void onResume() 
    {
        super.onResume();
        // Umeng session tracking is paired with the activity lifecycle, resumed here and paused in
        // onPause.
        UMGameAgent.onResume(this);
    }

    @Override
    public void onPause() 
    {
        super.onPause();
        UMGameAgent.onPause(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	// The chooser arguments request RGB565 with no alpha, a 16-bit depth buffer and an 8-bit
    	// stencil buffer.
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// PetLink should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    /*消息定义*/
    
    public static void showAdViewVisible(int visible) {
	}
    
    public static void showMoreGames() {
    	// Posted to the UI thread so the SDK's UI runs there, whatever thread calls this.
    	instance.runOnUiThread(new Runnable() { 
    	    public void run() { 
    	    	EgamePay.moreGame(PetLink.instance);
    	    } 
    	});
    }
    
    //exitgame
    public static void exitGame() {
    	instance.runOnUiThread(new Runnable() { 
    	  public void run() { 
    		  EgamePay.exit(PetLink.instance, new EgameExitListener() {
	                @Override
	                public void exit() {
	                   // Ends the process at once when the user confirms; cancel does nothing, so
	                   // the game keeps running.
	                   System.exit(0);
	                }
	                @Override
	                public void cancel() {
	               
	                }
           });
    	    } 
    	});
    }    
    /*计费消息发送*/
    public static void sendGameBilling(int index) {
    	// Set before Pay because Pay reads the index from this field, not from a parameter.
    	smsIndex = index;//设置计费标识
    	HashMap<String, String> payParams = new HashMap<String, String>();
		//计费点别名
    	payParams.put("toolsAlias", smsDes[index]);
    	PetLink.Pay(payParams);
    	// Sent when the payment is queued, not on success, so it counts attempts, with the price
    	// as the event value.
    	MobclickAgent.onEventValue(PetLink.instance, sms_eventId[index], new HashMap<String, String>(), iChargePrice[index]);/*发送计费统计事件*/
    }
    
    /*sdk函数*/
    private static void Pay(final HashMap<String, String> payParams){
    	// Copied into a final local so the callbacks report this purchase's index even if a later
    	// call changes smsIndex.
    	final int index = smsIndex;//本次计费的标识
    	instance.runOnUiThread(new Runnable(){
			public void run() {
				 EgamePay.pay(PetLink.instance, payParams, new EgamePayListener() {
						@Override
						public void paySuccess(Map<String, String> params) {
							// Reports the index of the purchase that this answers.
							PetLink.billingsuccess(index);						
						}
						@Override
						public void payFailed(Map<String, String> params, int errorInt) {
							PetLink.billingfailed(index);
						}
						@Override
						public void payCancel(Map<String, String> params) {
							// A cancel is reported to native code the same way as a failure.
							PetLink.billingfailed(index);
						}
					});
			}
		});
    }	
    /*消息回调函数*/
    public static native void billingsuccess(int index);             //计费成功
    public static native void billingfailed(int index);              //计费失败
}

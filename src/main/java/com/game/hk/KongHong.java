/*
 * Hosts the Cocos2d-x game: the static block loads the native library, onCreate sets up the
 * Channel and StatisticsLog, and the public methods form an API that the game calls for device
 * strings, video, URLs, clipboard, sharing, exit and payment results. The static myMainActivity is
 * set in onCreate and used by most of these methods, so onCreate must run before they are called.
 * Channel.curOperator decides which analytics SDK gets lifecycle calls and which exit flow runs.
 * Pay.curPayRmb holds the pending payment amount, which both payment result paths report and reset
 * to 0 on success.
 */
package com.game.hk;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import channel.Channel;
import channel.Pay;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.chinaMobile.MobileAgent;
import com.linktech.linksmspayment.utiltools.ResourceTool;
import com.welvelia.paokudamaoxian.wxapi.WXEntryActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import skt.tools.PhoneUtils;
import skt.tools.StatisticsLog;

@SuppressLint("NewApi")
public class KongHong extends Cocos2dxActivity {
	/**
	 * Null until onCreate runs; getCurrentActivity returns it, and the posted Runnables and exit
	 * callbacks use it.
	 */
	public static KongHong myMainActivity = null;
	
	static final String RECIVE_LOG_URL = "http://203.0.113.1:10017/fishLog/newLog";
	
    static {
        // Runs when the class loads, so the native methods gameendCallback and videoCallback are
        // bound before any game code can call them.
        System.loadLibrary("cocos2dcpp");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myMainActivity = this;
        Channel.getInstance().init(this, true, true, false, false, true);
        // The channel ID read here is passed to StatisticsLog.init, so the logs sent to
        // RECIVE_LOG_URL carry it.
        String strChannel = Channel.LoadMMSonChannelID(this);
        StatisticsLog.init(this, RECIVE_LOG_URL, strChannel);
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new MyCocos2dxView(this);
        // Asks GLSurfaceView for a 5-6-5 RGB surface with no alpha, a 16-bit depth buffer and an
        // 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    
    protected void onPause() {
		super.onPause();
		
		// Enum constants compare by identity; a null or other operator matches neither branch, so
		// no analytics SDK is told about the pause.
		if (PhoneUtils.OperatorName.CHINA_TELECOM == Channel.curOperator) {
			EgameAgent.onPause(this);
		}else if (PhoneUtils.OperatorName.CHINA_MOBILE == Channel.curOperator) {
			MobileAgent.onPause(this);
		}		
    }
    
	protected void onResume() {
		super.onResume();
		
		if (PhoneUtils.OperatorName.CHINA_TELECOM == Channel.curOperator) {
			EgameAgent.onResume(this);
		}else if (PhoneUtils.OperatorName.CHINA_MOBILE == Channel.curOperator) {
			MobileAgent.onResume(this);
		}		
	}
	
	// ===========================================================
    // extern API interface
    // ===========================================================

    static public Object getCurrentActivity() {
    	return myMainActivity;
    }
	
	//判断运营商，CHINA_TELECOM:电信CHINA_MOBILE:移动
	public String getSelfOperatorInt() {		
		// Returns the enum constant's name, or an empty string when no operator is known.
		String strType = "";
		if(null != Channel.curOperator) {
			strType = Channel.curOperator.name();
		}
		return strType;
	}
	
	public String getDeviceString(int typ) throws PackageManager.NameNotFoundException {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);  
		String result = "";
		// Each typ picks one source; a typ outside 0 to 7 leaves result empty, and the check below
		// turns that into "null".
		if (typ == 0) {
			// Fixed value, the same on every device.
			result = "300008284892";
		} else if (typ == 1) {
			result = tm.getDeviceId();
		} else if (typ == 2) {
			result = tm.getSimSerialNumber();
		} else if (typ == 3) {
			result = Settings.System.getString(
					getContentResolver(), Settings.Secure.ANDROID_ID); 
		} else if (typ == 4) {
			result = Build.SERIAL;
		} else if (typ == 5) {
			result = tm.getSubscriberId();
		} else if (typ == 6) {
			result = tm.getNetworkOperator();
		} else if (typ == 7) {
			PackageManager manager = this.getPackageManager();
		    // The declared NameNotFoundException can only come from this typ 7 branch.
		    PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			result = info.versionName;
		}
		// Callers never get a Java null: a missing or empty value, for example a device with no
		// SIM, comes back as the text "null".
		if (result == null || result.length() == 0)
			result = "null";
		return result;
	}
	
	public void playVideo(final String name, final boolean beCall) {
		// Only posts the work to the UI thread, so this method returns before the video exists.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				VideoView.create(myMainActivity, name, beCall);
			}
		});
    }
	
	public void openUrl(final String urlStr) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Uri uri = Uri.parse(urlStr);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
		});
	}
	
	//copy到系统剪切板
	public void copyToClipboard(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Strict comparison: API 12 and up use ClipData, while API 11 and older use the
				// legacy android.text clipboard.
				if(Build.VERSION.SDK_INT>Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager myClipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData myClip = ClipData.newPlainText("复制的内容", text);  
					myClipboard.setPrimaryClip(myClip);
				}else {
					android.text.ClipboardManager myClipboard = (android.text.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
					myClipboard.setText(text);
				}
			}
		});
	}
	
	public void pushMiscellaneousEvent(final int type, final String name) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Type 1 shows name as a toast at text size 18; type 10 sends a fixed MobileAgent
				// event and logs name; any other type does nothing.
				switch (type) {
				case 1:
					ToastUtils.show(myMainActivity, name, 18.0f);
					break;
				case 10:
					MobileAgent.onEvent(myMainActivity, "BugParkour_StartEvent");
					Log.d("KongHong Debug", name);
					break;
				}
			}
		});
	}
	
	public void doShare(final int type, final int score, final String filePath) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WXEntryActivity.sendMessage(myMainActivity, type, score, filePath);
			}
		});
	}
	
	public void gameEnd() {
		
		// Picks one exit flow: the GameInterface confirm dialog, the CheckTool dialog when telecom
		// is on and the operator is CHINA_TELECOM, or else an immediate finish and process kill.
		if (Channel.opAndGame) {
			GameInterface.exit(myMainActivity, new GameInterface.GameExitCallback() {
				public void onConfirmExit() {				
					//执行游戏退出动作
					myMainActivity.finish();		
					// finish alone would leave the process and the native engine running, so the
					// process is ended as well.
					System.exit(0);
				}
		
				public void onCancelExit() {					
					Toast.makeText(myMainActivity, "取消退出", Toast.LENGTH_SHORT).show();
				}
			});
		}else {
			if (Channel.openTelecom && PhoneUtils.OperatorName.CHINA_TELECOM == Channel.curOperator) {
				
				myMainActivity.runOnUiThread(new Runnable() {
					public void run() {
						CheckTool.exit(myMainActivity, new ExitCallBack() {
				            @Override
				            public void exit() {
				            	myMainActivity.finish();
				                android.os.Process.killProcess(android.os.Process.myPid());
				            }
		
				            @Override
				            public void cancel() {
				            }
				        });
					}
				});
			}else {
				myMainActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}
	
	//MM计费结果: 成功时为sign, 失败时为""
	public void paymentCallback(String sign) {
		// An empty sign means failure, and curPayRmb is kept. Example: curPayRmb 6 with sign "abc"
		// calls paymentSuccess(6, "abc") and then resets the amount to 0.
		if ("".equals(sign)) {
			Pay.paymentFailed(Pay.curPayRmb, sign);
		} else {
			Pay.paymentSuccess(Pay.curPayRmb, sign);
			Pay.curPayRmb = 0;
		}
	}
	
	/**
	 * Implemented in the cocos2dcpp native library loaded above.
	 */
	public native void gameendCallback();
	
	public native void videoCallback();
	
	//end extern API
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
    		Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);    	
    	// Only SDK_DATA_REQ results are handled. A missing "result" extra defaults to 1, so it
    	// counts as a failure; only 0 is a success.
    	if (requestCode ==  ResourceTool.SDK_DATA_REQ) {
    		int result = data.getIntExtra("result", 1);
    		if (result == 0) {
    			Pay.paymentSuccess(Pay.curPayRmb, "");
            	Pay.curPayRmb = 0;
    			Toast.makeText(this, "success", Toast.LENGTH_LONG).show();
    		} else {
    			data.getStringExtra("errorstr");
    			// The failure message is the Intent's string form, with an empty prefix.
    			Pay.paymentFailed(Pay.curPayRmb, ""+data);
    			Toast.makeText(this, "failed", Toast.LENGTH_LONG).show();
    		}
    	}
    }
}

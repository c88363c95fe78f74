/*
 * Connects the SDK photograph interface to a remote photo service, looked up by name through the
 * parent service, and passes its results to a listener on the main thread. takePicture and
 * pickImage first run checkSelf, which rebinds through init when the proxy is missing or its
 * binder is dead, and then call the remote proxy. The service answers through the callback stub on
 * a binder thread. The stub turns a success path into file bytes and posts a Message to the
 * main-looper Handler, whose handleMessage hands arg1 and the bytes or a string to the listener.
 * destory clears the shared fields, after which late callbacks are dropped.
 */
package cn.zenvavan.pos.sdk.impl;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import cn.zenvavan.pos.sdk.Photograph;
import cn.zenvavan.pos.sdk.execption.DeviceStatusException;
import cn.zenvavan.service.IWeiposService;
import cn.zenvavan.service.photo.IPhotograph;
import cn.zenvavan.service.photo.IPhotographCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.http.util.ByteArrayBuffer;

final class PhotographImp implements Photograph, Handler.Callback {

	static final String SERVICE_NAME = "service_photograph";
	private IPhotograph mIPhotograph;
	private Handler mHandler = null;
	private OnResultListener mOnResultListener;
	private IPhotographCallbackImpl mIPhotographCallbackImpl = new IPhotographCallbackImpl();
	private WeiposImpl parent;
	
	/**
	 * Binds only when the parent reports its service as available; otherwise mIPhotograph stays
	 * null and later calls do nothing until checkSelf can bind.
	 */
	protected PhotographImp() throws DeviceStatusException {
		parent = (WeiposImpl) WeiposImpl.as();
		if(parent.checkWeiposService()){
			init();
		}
	}
	
	/**
	 * A null binder means the service lacks this capability, which is reported through
	 * sendInitErr. The Handler is built on the main looper so handleMessage runs there whatever
	 * thread the callback arrives on, and the callback is registered only after that Handler
	 * exists.
	 */
	private void init() throws DeviceStatusException {
		final IWeiposService service = parent.getWeiposService();
		try {
			IBinder iBinder = service.getService(SERVICE_NAME);
			if (iBinder != null) {
				mIPhotograph = IPhotograph.Stub.asInterface(iBinder);
				mHandler = null;
				mHandler = new Handler(Looper.getMainLooper(), this);
				mIPhotograph.setCallback(mIPhotographCallbackImpl);
			} else {
				parent.sendInitErr(String.format("不支持 %s能力！", "Photograph"));
			}
		} catch (RemoteException e1) {
			e1.printStackTrace();
			parent.sendInitErr(e1.getMessage());
		}
	}
		
	/**
	 * Keeps the cached proxy only while its binder is alive and answers a ping; otherwise it drops
	 * the proxy, re-runs init and logs if binding still fails.
	 */
	private void checkSelf() {
		if(!parent.checkWeiposService()){
			return;
		}
		if(mIPhotograph!=null){
			IBinder binder = mIPhotograph.asBinder();
			if (binder.isBinderAlive() && binder.pingBinder()) {
				return;
			}
		}
		mIPhotograph = null;
		init();
		if (mIPhotograph == null) {
			parent.logCanNotFoundSubService(this.getClass().getName());
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (mOnResultListener != null) {
			byte[] bs = null;
			String path = null;
			if(msg.obj instanceof byte[]){
				bs =  (byte[]) msg.obj;
			}else if (msg.obj instanceof String){
				path = (String) msg.obj;
			}
			
			mOnResultListener.onResult(msg.arg1, bs, path);
		}
		return false;
	}

	@Override
	public void takePicture(boolean isWX) {
		checkSelf(); 
		if (mIPhotograph != null) {
			try {
				mIPhotograph.takePicture(isWX);

			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setResultListener(OnResultListener listener) {
		this.mOnResultListener = listener;
	}

	@Override
	public void pickImage(boolean isWX) {
		checkSelf(); 
		if (mIPhotograph != null) {
			try {
				mIPhotograph.pickImage(isWX);

			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	class IPhotographCallbackImpl extends IPhotographCallback.Stub {

		// On success (result == 1) param is the path of a temporary photo file,
		// which is read into memory and then deleted.
		@Override
		public void onResult(final int result, final String param) throws RemoteException {
			// After destory, mHandler is null, so any late result is discarded. A local copy keeps
			// a destory on another thread from nulling it between the check and the send.
			final Handler handler = mHandler;
			if (handler != null) {
				final Message msg = handler.obtainMessage(0);
				msg.arg1 = result;
				// Only result 1 is turned from a path into bytes. A null path, missing file or failed
				// read downgrades arg1 to 0 with a message string.
				if (result == 1) {
					if (param != null) {
						File tempFile = new File(param);
						if (tempFile.exists()) {
							FileInputStream fis = null;
							try {
								ByteArrayBuffer buffer = new ByteArrayBuffer(0);
								fis = new FileInputStream(tempFile);
								byte[] temp = new byte[1024];
								int readLen = -1;
		
									// The loop stops as soon as read returns -1 at end of file or
									// returns 0.
									while ((readLen = fis.read(temp)) > 0) {
										buffer.append(temp, 0, readLen);
									}
	
								msg.obj = buffer.toByteArray();
								
							} catch (Exception e) {
								e.printStackTrace();
								msg.arg1 = 0;
								msg.obj = "照片读取失败！";
							} finally {
								if (fis != null) {
									try {
										fis.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
								// Runs in finally, so the temporary file is removed even when
								// reading fails.
								tempFile.delete();
							}
						} else {
							msg.arg1 = 0;
							msg.obj = "照片文件不存在！";
						}
					} else {
						msg.arg1 = 0;
						msg.obj = "照片保存失败！";
					}
				}else{
					msg.obj = param;
				}
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void destory() {
		mHandler = null;
		mIPhotograph = null;
		mIPhotographCallbackImpl = null;
		mOnResultListener = null;
		parent = null;
	}
	
}

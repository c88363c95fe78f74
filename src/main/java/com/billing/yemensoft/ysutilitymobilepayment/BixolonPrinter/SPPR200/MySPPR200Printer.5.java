package com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.SPPR200;

import android.os.SystemClock;
import android.util.Log;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class MySPPR200Printer {
	private static final byte[] IC_ApduHeader = { };

	private byte[] recvBuffer = new byte[3074];
	private byte[] recvBuffer2 = new byte[1024];
	private ArrayList<ByteBuffer> NVImageAddressList;

	private boolean recievedState = true;

	private int recvBytes;
	private int StatusCheck = 0;
	private int MsgType;
	private int PrinterModelID;

	public static int iMsrReadMode = 1;
	public int Directio(byte[] inData, int inSize, byte[] outData, int[] outSize) {

		int[] ret = { 0 };


		Log.i("BXLSERVICE", "Directio");

		if (m_lState == 605 || m_lState == 604) {
			return 103;
		}
		if(inData == null || inSize == 0 || outData == null || outSize[0] == 0){
			return 201;
		}
		ret[0] = GetStatus();
		if(ret[0] != 0 && ret[0] != 604 && ret[0] != 605 && ret[0] != 603){
			Log.e("BXLSERVICE","Directio_Printer status fail : "+ret[0]);
			return ret[0];
		}
		ret[0] = 0;
		ret[0] = write(inData);
		if (ret[0] == 402) {
			connectState = false;
			Log.e("BXLSERVICE","DirectioSendData_write_ERROR");
			recievedState = true;
			if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;

				SystemClock.sleep(100);

				mConnectedThread.cancel();
				mConnectedThread = null;
			}
			Log.e("BXLSERVICE","DirectioSendData_Unable to write; closed the socket and get out");
			return ret[0];
		} else {
			MsgType = 0;
			recvBytes = 0;
			recievedState = false;
		}

		// wait for the reply, polling every 100 ms
		for (int i = 0; i <= 100; i++) {

			if (recievedState && recvBytes != 0) {
				if (recvBytes > outSize[0]) {
					recvBytes = 0;
					recievedState = true;
					return 102;
				}
				for (int j = 0; j < recvBytes; j++) {
					outData[j] = recvBuffer[j];
				}
				outSize[0] = recvBytes;
				return 0;

			} else {
				SystemClock.sleep(100);
			}
		}

		connectState = false;
		recievedState = true;
		recvBytes = 0;
		Log.e("BXLSERVICE","Directio_Unable to read; close the socket and get out");
		if (mConnectThread != null) { mConnectThread.cancel(); mConnectThread = null; }
		if( mConnectedThread != null ){
			mConnectedThread.interrupt();
			bTerminate = true;
			SystemClock.sleep(100);
			mConnectedThread.cancel();
			mConnectedThread = null;
		}
		Log.e("BXLSERVICE","Directio_Unable to read; closed the socket and get out");
		return 403;
	}

	public int IcApdu(byte[] inData, int inSize, byte[] outData, int[] outSize){
		int[] ret = { 0 };

		Log.i("BXLSERVICE","");

		if(iMsrReadMode != 8 && m_lState == 604){
			outSize[0] = 0;
			return 103;
		}
		if(inData == null || inSize == 0 || outData == null || outSize[0] == 0){
			outSize[0] = 0;
			return 201;
		}
		ret[0] = GetStatus();
		if(ret[0] != 0 && ret[0] != 604 && ret[0] != 605 && ret[0] != 603){
			Log.e("BXLSERVICE","IcApdu_Printer status fail : "+ret[0]);
			outSize[0] = 0;
			return ret[0];
		}

		// header, length byte, then the APDU itself
		ByteBuffer apdu = ByteBuffer.allocate(IC_ApduHeader.length + inSize + 1);

		for (int i = 0; i < IC_ApduHeader.length; i++) {
			apdu.array()[i] = IC_ApduHeader[i];
		}
		apdu.array()[IC_ApduHeader.length] = (byte) inSize;
		for (int i = 0; i < inSize; i++) {
			apdu.array()[IC_ApduHeader.length + 1 + i] = inData[i];
		}

		MsgType = 3;
		ret[0] = 0;
		ret[0] = write(apdu.array());

		((Buffer) apdu).clear();
		if (ret[0] == 402) {
			connectState = false;
			Log.e("BXLSERVICE","IcApduSendData_write_ERROR");
			recievedState = true;
			if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);
				mConnectedThread.cancel();
				mConnectedThread = null;
			}
			Log.e("BXLSERVICE","IcApduSendData_Unable to write; closed the socket and get out");
			outSize[0] = 0;
			return ret[0];
		}else {

			recievedState = false;
			recvBytes = 0;

		}

		for (int i = 0; i <= 100; i++) {

			if (recievedState && recvBytes != 0) {

				if (recvBytes > outSize[0]) {
					recvBytes = 0;
					recievedState = true;
					outSize[0] = 0;
					return 102;
				}

				if (recvBuffer[0] == 0x02 && recvBuffer[1] == (byte)0x80) {
					for (int j = 0; j < recvBytes-5; j++) {
						outData[j] = recvBuffer[j+4];
					}
					outSize[0] = recvBytes - 5;
					return recvBuffer[3];
				}else {
					outSize[0] = 0;
					return 403;
				}

			} else {
				SystemClock.sleep(100);
			}
		}

		connectState = false;
		recievedState = true;
		recvBytes = 0;
		Log.e("BXLSERVICE","IcApdu_Unable to read; close the socket and get out");
		if (mConnectThread != null) { mConnectThread.cancel(); mConnectThread = null; }
		if( mConnectedThread != null ){
			mConnectedThread.interrupt();
			bTerminate = true;
			SystemClock.sleep(100);
			mConnectedThread.cancel();
			mConnectedThread = null;
		}
		Log.e("BXLSERVICE","IcApdu_Unable to read; close the socket and get out");
		return 403;
	}

	public String GetPrinterName(){
		String name = null;
		int ret = 0;
		byte[] OutputData = new byte[]{};

		Log.i("BXLSERVICE","GetPrinterName");

		if(StatusCheck != 0 ){
			Log.e("BXLSERVICE","GetPrinterName fail : ");
			return null;
		}
		if( m_lState == 604){
			recievedState = false;
			MsgType = 2;
		}
		MsgType = 1;
		recvBytes = 0;
		recievedState = false;

		ret = write(OutputData);

		if(ret == 402){
			connectState = false;
			Log.e("BXLSERVICE","GetPrinterName_write_ERROR");
			if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);
				mConnectedThread.cancel();
				mConnectedThread = null;
			}
			Log.e("BXLSERVICE","GetPrinterName_Unable to write; closed the socket and get out");
		}

		ret = 403;
		for (int i = 0; i < 100; i++) {
			if (recievedState && recvBytes != 0
					&& recvBuffer2[0] == 0x37 && recvBuffer2[1] == 0x42 && recvBuffer2[2] == 0x64
					&& recvBuffer2[recvBuffer2.length-1] == 0x00) {
				try {
					name = new String(recvBuffer2, 3, recvBytes - 4);
					name = name.trim();

					ret = 0;

				} catch (Exception e) {
					e.printStackTrace();
					Log.e("BXLSERVICE",e.toString());
				}
				break;
			}
			Log.e("BXLSERVICE","GetPrinterName_readBuffer check repeat :"+i);
			SystemClock.sleep(100);
		}
		if(ret != 0){
			Log.e("BXLSERVICE","GetPrinterName_Unable to read; close the socket and get out");
			connectState = false;
			recievedState = true;
			recvBytes = 0;
			if( m_lState == 604){
				recievedState = false;
				MsgType = 2;
			}
			if (mConnectThread != null) { mConnectThread.cancel(); mConnectThread = null; }
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);
				mConnectedThread.cancel();
				mConnectedThread = null;
			}
		}
		return name;
	}

	private int GetPrinterModel(){
		int ret = 0;
		byte[] OutputData = new byte[]{};
		String model = null;

		Log.i("BXLSERVICE","GetPrinterModel");

		if(StatusCheck != 0 ){
			Log.e("BXLSERVICE","GetPrinterModel fail : ");
			return StatusCheck;
		}
		// the model is queried only once and then cached
		if(PrinterModelID == 0){
			if( m_lState == 604){
				recievedState = false;
				MsgType = 2;
			}
			MsgType = 1;
			recvBytes = 0;
			recievedState = false;

			ret = write(OutputData);

			if(ret != 0){
				connectState = false;
				Log.e("BXLSERVICE","GetPrinterModel_write_ERROR");
				if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
				if( mConnectedThread != null ){
					mConnectedThread.interrupt();
					bTerminate = true;
					SystemClock.sleep(100);
					mConnectedThread.cancel();
					mConnectedThread = null;
				}
				Log.e("BXLSERVICE","GetPrinterModel_Unable to write; closed the socket and get out");
				return ret;
			}

			ret = 403;
			for (int i = 0; i < 100; i++) {

				if (recievedState && recvBytes != 0) {
					try {
						model = new String(recvBuffer2);

						ret = 0;

					} catch (Exception e) {
						e.printStackTrace();
						Log.e("BXLSERVICE",e.toString());
						ret = 403;
						model = null;
					}
					break;
				} else {
					Log.e("BXLSERVICE","GetPrinterModel_readBuffer check repeat :"+i);
				}
				SystemClock.sleep(100);
			}
			if(ret != 0){
				Log.e("BXLSERVICE","GetPrinterModel_Unable to read; close the socket and get out");
				connectState = false;
				recievedState = true;
				recvBytes = 0;
				if( m_lState == 604){
					recievedState = false;
					MsgType = 2;
				}
				if (mConnectThread != null) { mConnectThread.cancel(); mConnectThread = null; }
				if( mConnectedThread != null ){
					mConnectedThread.interrupt();
					bTerminate = true;
					SystemClock.sleep(100);
					mConnectedThread.cancel();
					mConnectedThread = null;
				}
				return ret;
			}

			if(model.indexOf("") >= 0){
				PrinterModelID = 2000;
			}else if(model.indexOf("") >= 0){
				PrinterModelID = 3000;
			}else{
				return 103;
			}
		}
		return PrinterModelID;
	}

	public int PrintNVImage(int index){
		int ret = 0;

		Log.i("BXLSERVICE","PrintNVImage");

		if(StatusCheck != 0 ){
			Log.e("BXLSERVICE","PrintNVImage fail : ");
			return StatusCheck;
		}
		byte[] OutputData;

		if( m_lState == 604 ){
			recievedState = false;
			MsgType = 2;
		}

		int model = GetPrinterModel();
		if(model == 2000) {
			OutputData = new byte[]{};
		}else if(model == 3000){
			// key code is sent as two ASCII digits
			OutputData = new byte[]{0x1D, '(', 'L', 0x06, 0x00, 0x30, 'E',(byte)(index / 10 + '0'),(byte)(index % 10 + '0'),0x01,0x01};
		}else{
			return 103;
		}
		MsgType = 1;
		recvBytes = 0;
		recievedState = false;

		ret = write(OutputData);

		if(ret == 402){
			connectState = false;
			Log.e("BXLSERVICE","PrintNVImage_write_ERROR");
			if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);
				mConnectedThread.cancel();
				mConnectedThread = null;
			}
			Log.e("BXLSERVICE","PrintNVImage_Unable to write; closed the socket and get out");
			return ret;
		}
		return 0;
	}

	public int PrintAllNVImage(){
		int ret = 0;
		byte[] OutputData;

		Log.i("BXLSERVICE","PrintAllNVImage");

		if(StatusCheck != 0 ){
			Log.e("BXLSERVICE","PrintAllNVImage fail : ");
			return StatusCheck;
		}
		if( m_lState == 604 ){
			recievedState = false;
			MsgType = 2;
		}
		int i,j = 0;

		int model = GetPrinterModel();
		if(model == 2000) {
			i = 0; j = 0x4E;
			OutputData = new byte[]{};
		}else if(model == 3000){
			OutputData = new byte[]{};
			ret = GetNVImageAddressList();
			if(ret != 0){
				return ret;
			}
			i = 0; j = NVImageAddressList.size();
		}else{
			return 103;
		}
		MsgType = 1;
		recvBytes = 0;
		recievedState = false;

		for(int k = i; k < j; k++) {
			if(model == 2000){
				OutputData[6] = (byte)k;
			}else if(model == 3000){
				OutputData[7] = NVImageAddressList.get(k).get(0);
				OutputData[8] = NVImageAddressList.get(k).get(1);
			}

			ret = write(OutputData);

			if(ret == 402){
				connectState = false;
				Log.e("BXLSERVICE","PrintAllNVImage_write_ERROR");
				if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
				if( mConnectedThread != null ){
					mConnectedThread.interrupt();
					bTerminate = true;
					SystemClock.sleep(100);
					mConnectedThread.cancel();
					mConnectedThread = null;
				}
				Log.e("BXLSERVICE","PrintAllNVImage_Unable to write; closed the socket and get out");
				return ret;
			}
		}
		return 0;
	}

	public int RemoveNVImage(int index){
		int ret = 0;

		Log.i("BXLSERVICE","RemoveNVImage");

		if(StatusCheck != 0 ){
			Log.e("BXLSERVICE","RemoveNVImage fail : ");
			return StatusCheck;
		}
		byte[] OutputData;

		if( m_lState == 604 ){
			recievedState = false;
			MsgType = 2;
		}
		if(GetPrinterModel() != 3000){
			return 103;
		}

		OutputData = new byte[]{0x1D, '(', 'L', 0x04, 0x00, 0x30, 'B',(byte)(index / 10 + '0'),(byte)(index % 10 + '0')};
		MsgType = 1;
		recvBytes = 0;
		recievedState = false;

		ret = write(OutputData);

		if(ret != 0){
			connectState = false;
			Log.e("BXLSERVICE","RemoveNVImage_write_ERROR");
			if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);

				mConnectedThread.cancel();
				mConnectedThread = null;
			}
			Log.e("BXLSERVICE","RemoveNVImage_Unable to write; closed the socket and get out");
			return ret;
		}

		return 0;
	}

	public int RemoveAllNVImage(){
		int ret = 0;
		byte[] OutputData;

		Log.i("BXLSERVICE","RemoveAllNVImage");

		if(StatusCheck != 0 ){
			Log.e("BXLSERVICE","RemoveAllNVImage fail : ");
			return StatusCheck;
		}
		if( m_lState == 604 ){
			recievedState = false;
			MsgType = 2;
		}
		int model = GetPrinterModel();
		if(model == 2000) {
			OutputData = new byte[]{};
		}else if(model == 3000){
			OutputData = new byte[]{};
		}else{
			return 103;
		}

		MsgType = 1;
		recvBytes = 0;
		recievedState = false;

		ret = write(OutputData);

		if(ret == 402){
			connectState = false;
			Log.e("BXLSERVICE","RemoveAllNVImage_write_ERROR");
			if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);

				mConnectedThread.cancel();
				mConnectedThread = null;
			}
			Log.e("BXLSERVICE","RemoveAllNVImage_Unable to write; closed the socket and get out");
			return ret;
		}
		return 0;
	}

	private String GetUnusedNVImageCapacity(){
		int ret = 0;
		byte[] OutputData = new byte[]{};
		StringBuffer capacity = new StringBuffer();

		Log.i("BXLSERVICE","GetUnusedNVImageCapacity");

		if(GetPrinterModel() != 3000) {
			return null;
		}

		if(StatusCheck != 0 ){
			Log.e("BXLSERVICE","GetUnusedNVImageCapacity fail : ");
			return null;
		}
		if( m_lState == 604){
			recievedState = false;
			MsgType = 2;
		}
		MsgType = 1;
		recvBytes = 0;
		recievedState = false;

		ret = write(OutputData);

		if(ret != 0){
			connectState = false;
			Log.e("BXLSERVICE","GetUnusedNVImageCapacity_write_ERROR");
			if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);
				mConnectedThread.cancel();
				mConnectedThread = null;
			}
			Log.e("BXLSERVICE","GetUnusedNVImageCapacity_Unable to write; closed the socket and get out");
			return null;
		}

		ret = 403;
		for (int i = 0; i < 100; i++) {
			if (recievedState && recvBytes != 0
					&& recvBuffer2[0] == 0x37 && recvBuffer2[1] == 0x31
					&& recvBuffer2[recvBytes-1] == 0x00) {
				// reply digits are ASCII, appended as numbers
				for (int j = 0; j < recvBytes-3; j++) {
					capacity.append(recvBuffer2[j+2]-'0');
				}
				ret = 0;
				break;
			}
			Log.e("BXLSERVICE","GetUnusedNVImageCapacity_readBuffer check repeat :"+i);
			SystemClock.sleep(100);
		}
		if(ret != 0){
			Log.e("BXLSERVICE","GetUnusedNVImageCapacity_Unable to read; close the socket and get out");
			connectState = false;
			recievedState = true;
			recvBytes = 0;
			if( m_lState == 604){
				recievedState = false;
				MsgType = 2;
			}
			if (mConnectThread != null) { mConnectThread.cancel(); mConnectThread = null; }
			if( mConnectedThread != null ){
				mConnectedThread.interrupt();
				bTerminate = true;
				SystemClock.sleep(100);
				mConnectedThread.cancel();
				mConnectedThread = null;
			}
		}
		return capacity.toString();
	}

	private ConnectThread mConnectThread = null;
	private ConnectedThread mConnectedThread = null;

	private boolean connectState = false;
	private boolean bTerminate = false;

	private int m_lState = 600;
}

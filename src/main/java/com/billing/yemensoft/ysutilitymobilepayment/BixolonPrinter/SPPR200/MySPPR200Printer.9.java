package com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.SPPR200;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.UUID;

public class MySPPR200Printer
{
	
	/**
	 * Well-known Serial Port Profile UUID, so the RFCOMM socket opens a plain serial byte stream
	 * to the printer.
	 */
	private static final UUID MY_UUID =
			UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private int MsgType;
	private int recvBytes;
	
	private BluetoothAdapter mAdapter = null;
	private BluetoothDevice mDevice = null;
	private BluetoothSocket mSocket = null;
	
	private InputStream mInStream = null;
	private OutputStream mOutStream = null;
	
	private Socket wSocket = null;

	private boolean recievedState = true;
	private boolean connectState = false;
	
	private byte[] recvBuffer = new byte[3072 + 2];
	private byte[] recvBuffer2 = new byte[1024];
	
	private boolean logenable = false;

	private int Com_Mode = 0;
	private boolean bTerminate = false;
	
	
	private class ConnectedThread extends Thread {
		char[] HexValue = new char[2];

		/**
		 * If either stream can't be obtained, it is left null and connectState is cleared.
		 */
		public ConnectedThread(BluetoothSocket socket) {
			Log.i("BXLSERVICE", "ConnectedThread_Start");

			InputStream tmpIn = null;
			OutputStream tmpOut = null;

			try {
				tmpIn = socket.getInputStream();
				tmpOut = socket.getOutputStream();

			} catch (IOException e) {
				e.printStackTrace();
				connectState = false;
			}

			mInStream = tmpIn;
			mOutStream = tmpOut;
		}
		
		public ConnectedThread(Socket socket) {
			Log.i("BXLSERVICE", "ConnectedThread_Start");

			try {
				mInStream = socket.getInputStream();
				mOutStream = socket.getOutputStream();

			} catch (IOException e) {
				e.printStackTrace();
				connectState = false;
			}
		}

		public void run() {
			Log.i("BXLSERVICE", "ConnectedThread Run Starated");
			// Number of bytes assembled so far for the current reply
			int idx = 0;
			while (true) {
				try {
					if (bTerminate) {
						break;
					}

					// While recievedState is true the reader idles, polling every 100 ms; clearing
					// it makes the thread wait for and assemble a reply.
					if (recievedState == true) {

						if (logenable)
							Log.i("BXLSERVICE", "Thread(run) : Thread count :"
									+ Thread.activeCount() + "\n");

						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {

						Log.i("BXLSERVICE","ConnectedThread(StandBYGet_message)");
						// Blocks until the peer sends data, so bTerminate is only seen after the
						// next chunk arrives or the stream fails.
						recvBytes = mInStream.read(recvBuffer2, 0, 1024);

						Log.i("BXLSERVICE","ConnectedThread(Get_throw away message)");
						if (recievedState == true)
						{
							Log.i("BXLSERVICE", "throw away message");
						}

						if (recvBytes > 0) {
							// Discard a partial reply that can no longer fit in the buffer
							if (idx < 0 || idx + recvBytes > recvBuffer.length)
								idx = 0;

							for (int i = 0; i < recvBytes; i++)
								recvBuffer[idx + i] = recvBuffer2[i];

							idx += recvBytes;
						}

						if (logenable) {
							Log.i("BXLSERVICE",
									"Recv Ok : " + recvBytes + " " + idx);

							for (int i = 0; i < idx; i++) {
								DexToHex(recvBuffer[i], HexValue);
								Log.i("BXLSERVICE", " recvBuffer[" + i
										+ "] = Dec: " + recvBuffer[i]
										+ " ,Hex :" + "0x" + HexValue[0]
										+ HexValue[1]);
							}
						}

						// For types 0, 1 and 3 a reply counts as complete after at least 1, 4 or 5
						// bytes. recvBytes then holds the total length, and setting recievedState
						// hands the buffer over and stops further reads.
						if (MsgType == 0) {
							if (logenable)
								Log.i("BXLSERVICE", "MsgType == 0");

							if (idx >= 1) {
								Log.i("BXLSERVICE", "asembly message ok");
								recvBytes = idx;
								recievedState = true;
								idx = 0;
							}
						}

						if (MsgType == 1) {
							if (logenable)
								Log.i("BXLSERVICE", "MsgType == 1");

							if (idx >= 4)
							{
								Log.i("BXLSERVICE", "asembly message ok");
								recvBytes = idx;
								recievedState = true;
								idx = 0;
							}
						}

						// Type 2 never sets recievedState, so reading goes on and each complete
						// frame is passed on directly. A tail of 3,13,10 without a matching header
						// leaves idx as it is, so bytes keep piling up until the overflow reset.
						if (MsgType == 2) {
							if (logenable)
								Log.i("BXLSERVICE", "MsgType == 2");

							// Reply framed as STX, type 'A'..'G', '1', ..., ETX, CR, LF
							if ((idx >= 3)
									&& (recvBuffer[idx - 3] == 3)
									&& (recvBuffer[idx - 2] == 13)
									&& (recvBuffer[idx - 1] == 10)) {
								if ((recvBuffer[0] == 2)
										&& ((recvBuffer[2] == 0x31)
										&& ((recvBuffer[1] == 0x41)
										|| (recvBuffer[1] == 0x42)
										|| (recvBuffer[1] == 0x43)
										|| (recvBuffer[1] == 0x44)
										|| (recvBuffer[1] == 0x45)
										|| (recvBuffer[1] == 0x46) || (recvBuffer[1] == 0x47)))) {
									recvBytes = idx;
									ptrmsrGetDataReceiveData(recvBuffer, recvBytes);
									recvBytes = 0;
									idx = 0;
								}
							}
						}

						if (MsgType == 3) {
							if (logenable)
								Log.i("BXLSERVICE", "MsgType == 3");

							if (idx >= 5) {
								Log.i("BXLSERVICE", "asembly message ok");
								recvBytes = idx;
								recievedState = true;
								idx = 0;
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					Log.i("BXLSERVICE", "ConnectedThread IOException..");
					connectState = false;
					break;
				}
			}
		}

		/**
		 * Returns 0 on success or 402 after an IOException, which also clears connectState.
		 */
		public int write(byte[] buffer) {
			try {
				mOutStream.write(buffer);
				mOutStream.flush();

				return 0;
			} catch (IOException e) {
				e.printStackTrace();
				connectState = false;
				Log.i("BXLSERVICE", "Data Write IOException..");
				return 402;
			}
		}

		public void cancel() {
			try {
				Log.i("BXLSERVICE", "ConnectedThread close socket");
				connectState = false;

				if (mInStream != null) {
					mInStream.close();
					mInStream = null;
				}
				if (mOutStream != null) {
					mOutStream.close();
					mInStream = null;
				}

				// Com_Mode 1 means the Bluetooth socket is in use; any other value closes the TCP
				// socket.
				if(Com_Mode == 1)
				{
					if (mSocket != null) {
						mSocket.close();
						mSocket = null;
					}
				}
				else
				{
					if (wSocket != null) {
						wSocket.close();
						wSocket = null;
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private class ConnectThread extends Thread {
		public ConnectThread(BluetoothDevice device) {
			Log.e("BXLSERVICE", "Bluetooth ConnectThread ..");
			mDevice = device;

			BluetoothSocket tmpSocket = null;

			try {
				tmpSocket = mDevice.createRfcommSocketToServiceRecord(MY_UUID);

			} catch (IOException e) {
				e.printStackTrace();
				connectState = false;
			}
			mSocket = tmpSocket;
		}

		public ConnectThread(String ip, int port) {
			wSocket = null;
			
			try 
	        {
				// The Socket constructor connects at once, so this blocks the calling thread and
				// run() plays no part for TCP.
				wSocket = new Socket(ip,port);
			} 
	        catch (IOException e) 
	        {
	        	e.printStackTrace();
				connectState = false;
			}
		}

		public void run() {
			// Discovery is cancelled first because Android advises that an ongoing scan slows down
			// an RFCOMM connect.
			if (mAdapter.isDiscovering()) {
				Log.i("BXLSERVICE", "BXLSERVICE cancelDiscovery");
				mAdapter.cancelDiscovery();
			}

			try {
				Log.i("BXLSERVICE",  "BXLSERVICE connect thread try connect bluetooth socket");
				// Connect the device through the socket. This will block
				// until it succeeds or throws an exception
				mSocket.connect();
			} catch (IOException connectException) {
				// Unable to connect; close the socket and get out
				connectException.printStackTrace();
				connectState = false;
				try {
					if (mSocket != null) {
						mSocket.close();
						mSocket = null;
					}
				} catch (IOException closeException) {
					closeException.printStackTrace();
				}

				Log.i("BXLSERVICE", "BXLSERVICE connection errors");
				return;
			}
			Log.i("BXLSERVICE",
					"BXLSERVICE connection : mConnectThread connection complete..");
		}

		/** Will cancel an in-progress connection, and close the socket */
		public void cancel() {
			try {
				Log.i("BXLSERVICE", "ConnectThread close socket");
				connectState = false;

				if(Com_Mode == 1)
				{
					if (mSocket != null) {
						mSocket.close();
						mSocket = null;
					}
				}
				else
				{
					if (wSocket != null) {
						wSocket.close();
						wSocket = null;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}

package net.melvivio.droidx3.moduleinterface;

/**
 * 각 View상에서 사용하는 ServiceCallback을 관리하는 클래스<br>
 * {@link ServiceCallback}을 설정하면 각 View상에서 getServiceCallback으로<br>
 * 콜백을 획득할 수 있다.
 */
public class ServiceCallbackController
{
	private static ServiceCallback mServiceCallback = null;

	public ServiceCallbackController()
	{
	}

	/**
	 * View들에서 사용할 콜백 등록 메소드
	 */
	public static void setServiceCallback(ServiceCallback serviceCallback)
	{
		mServiceCallback = serviceCallback;
	}

	/**
	 * 각 View상에서 layout을 그리는 용도로 callback을 가져오는 메소드.<br>
	 * {@link ServiceCallbackController#setServiceCallback}를 통해 콜백을 등록하면<br>
	 * 각 view에서 호출하여 각 view에 적용하는 용도로 사용할 수 있다.
	 */
	public static ServiceCallback getServiceCallback()
	{
		return mServiceCallback;
	}



	/** 난독화된 문자열을 XOR로 복원한다 **/
	public static String decodeXorString(Object obj){
		String encoded = (String)obj;
		return fdecXorToStr2(encoded, encoded);
	}


	private static String fdecXorToStr2(String str, String result)
	{
		int len = str.length();

		char[] temp = new char[len];
		for(int n = len-1; n >= 0; )
		{
			temp[n] = (char) (result.toCharArray()[n] ^ 0x2F);
			n--;

			if(n < 0) {
				break;
			}

			temp[n] = (char) (result.toCharArray()[n] ^ 0x5F);
			n--;
		}

		return new String(temp);
	}
}

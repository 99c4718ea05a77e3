package zalvivo.komlayetiq;

/**
 * a custom object class to store up to four string values
 */
public class StringHolder{
	/**
	 * All four fields start as "", so getters return null only after a setter stores null.
	 */
	private String _q = "";
	private String _r = "";
	private String _e = "";
	private String _p = "";

	public String get_q(){
		return _q;
	}

	public void set_q(String input){
		_q = input;
	}

	public String get_r(){
		return _r;
	}

	public void set_r(String input){
		_r = input;
	}

	public String get_e(){
		return _e;
	}

	public void set_e(String input){
		_e = input;
	}

	public String get_p(){
		return _p;
	}

	public void set_p(String input){
		_p = input;
	}
}

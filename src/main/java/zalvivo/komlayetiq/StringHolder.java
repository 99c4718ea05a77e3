/*
 * A plain mutable holder of four strings, each starting empty rather than null. Every field has
 * one getter and one setter.
 */
package zalvivo.komlayetiq;

/**
 * One answered question: its text and the right, wrong or timed-out answer.
 */
public class StringHolder{
	/**
	 * The setters store whatever they receive, including null, so the empty default holds only
	 * until a setter is called.
	 */
	private String question = "";
	private String rightAnswer = "";
	private String wrongAnswer = "";
	private String timedOutAnswer = "";

	public String getQuestion(){
		return question;
	}

	public void setQuestion(String input){
		question = input;
	}

	public String getRightAnswer(){
		return rightAnswer;
	}

	public void setRightAnswer(String input){
		rightAnswer = input;
	}

	public String getWrongAnswer(){
		return wrongAnswer;
	}

	public void setWrongAnswer(String input){
		wrongAnswer = input;
	}

	public String getTimedOutAnswer(){
		return timedOutAnswer;
	}

	public void setTimedOutAnswer(String input){
		timedOutAnswer = input;
	}
}

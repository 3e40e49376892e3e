/*
 * Computes an age between a birth date and a current date as years, months and days, plus totals
 * in days, hours, minutes, seconds and heartbeats, then passes an HTML-tagged summary to the
 * subclass through getResult. The constructor calls start directly, so getResult runs before any
 * subclass field initializers.
 */
package com.zennotro.age.calculator;

public abstract class YearCalculate{
	
	public YearCalculate(String name, Year Birth,Year Current) throws Exception{
		start(name,Birth,Current);
	}
	
	public static class Year{
		int day, month, year;
		public Year(int day,int month,int year){
			this.day=day;
			this.month=month;
			this.year=year;
		} 
	}
	public void start(String name, Year Birth, Year Current) throws Exception {
		if(Current.year < Birth.year)	{
			throw new Exception("BirthYear Can't be greater than ToYear.");
			

		}
		// Starts from the years strictly between both years, e.g. 2000 to 2010 gives 9; the
		// carries below add the last one once its months and days are complete.
		long Years = Current.year - (Birth.year + 1);
		long Month = 0;
		long days = 0;
		long Hours ,Minutes, Seconds , Heartbeats;

	

		if(Current.month == 0){
			Month = (12 - Birth.month);
			
		}else{
			// Counts the months from after the birth month through December, plus the months
			// before the current month; e.g. birth March and current May give 9 + 4 = 13.
			Month = (12 - Birth.month) + (Current.month - 1);
			
		}
		// Days left in the birth month plus days into the current month; e.g. 20 March to 5 May
		// gives 11 + 5 = 16.
		days = ((calculateDays(Birth.month, Birth.year) - Birth.day) + Current.day);
		long Totaldays = days;

		for(int i = 12; i > Birth.month; i--){
			Totaldays += calculateDays(i, Birth.year);
		}
		for(int i = 1; i < Current.month; i++){
			Totaldays += calculateDays(i, Current.year);

		}
		for(int i = 0; i < Years; i++){

			Totaldays += isLeapYear(Birth.year + 1 + i) ? 366 : 365;	

		}
		// When both dates lie in one year, the two month loops above count that year once too often.
		if(Current.year == Birth.year){
			Totaldays -= isLeapYear(Birth.year) ? 366 : 365;
		}
		// A full birth month's worth of days carries into one month; e.g. 10 January to 15 March
		// gives 21 + 15 = 36, leaving 5 days.
		if(days >= calculateDays(Birth.month, Birth.year)){
			days -= calculateDays(Birth.month, Birth.year);
			Month++;
		}
		// With 20 March 2000 to 5 May 2010, this turns 9 years and 13 months into 10 years and 1
		// month.
		if(Month >= 12){
			Month -= 12;
			Years++;
		}
		Hours = (Totaldays * 24);
		Minutes = (Hours * 60);
		Seconds = (Minutes * 60);
		// Heartbeats assume 72 beats per minute.
		Heartbeats = (Minutes * 72);
		String result = "YOUR AGE IS <b>" +Years + "</b> Years <b>"	+ Month + "</b> Months and <b>" + days + "</b> Days.";
		result = result + "<br/><br/>";
		result = result + "AGE IN DAYS : <b>" + Totaldays + "</b> Days.";
		result = result + "<br/><br/>";
		result = result + "AGE IN HOURS : <b>" + Hours + "</b> Hours.";
		result = result + "<br/><br/>";
		result = result + "AGE IN MINUTES : <b>" + Minutes + "</b> Minutes.";
		result = result + "<br/><br/>";
		result = result + "AGE IN SECONDS : <b>" + Seconds + "</b> Seconds.";
		result = result + "<br/><br/>";
		result = result + "TOTAL HEARTBEATS : <b>" + Heartbeats + "</b> Heartbeats.";
		getResult(result);
	}
	public boolean isLeapYear(int year){
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}
	/**
	 * Months outside 1 to 12 yield 0 days.
	 */
	public int calculateDays(int month, int year){
		if(month == 1){
			return 31;
		}else if(month == 2){
			return isLeapYear(year) ? 29 : 28;
		}else if(month == 3){
			return 31;
		}else if(month == 4){
			return 30;
		}else if(month == 5){
			return 31;
		}else if(month == 6){
			return 30;
		}else if(month == 7){
			return 31;
		}else if(month == 8){
			return 31;
		}else if(month == 9){
			return 30;
		}else if(month == 10){
			return 31;
		}else if(month == 11){
			return 30;
		}else if(month == 12){
			return 31;
		}
		return 0;
	}
	protected abstract void getResult(String result);

}

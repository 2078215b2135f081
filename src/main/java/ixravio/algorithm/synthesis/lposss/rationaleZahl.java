package ixravio.algorithm.synthesis.lposss;

/**
 * Exakte rationale Zahl fuer die Simplex-Tableaus. Sie ist immer normiert: gekuerzt, der Nenner
 * ist positiv und das Vorzeichen steht im Zaehler, so dass die Aufrufer numerator&lt;0,
 * numerator==0 und denominator&gt;1 direkt abfragen koennen. Gerechnet wird in long; passt das
 * gekuerzte Ergebnis nicht mehr in int, wird eine ArithmeticException geworfen statt falsch
 * weiterzurechnen.
 */
public class rationaleZahl
{
	int numerator;
	int denominator;

	public rationaleZahl(int num, int den)
	{
		this((long)num, (long)den);
	}

	private rationaleZahl(long num, long den)
	{
		// Moving the sign into the numerator keeps the denominator positive, which smaller()
		// relies on; e.g. 6/-4 becomes -6/4 and then -3/2.
		if(den<0)
		{
			num=-num;
			den=-den;
		}
		// ggT(0, d) is d, so every zero is stored as 0/1.
		long ggt=ggT(Math.abs(num), den);
		if(ggt>1)
		{
			num/=ggt;
			den/=ggt;
		}
		// toIntExact throws ArithmeticException when the reduced value does not fit in int.
		numerator=Math.toIntExact(num);
		denominator=Math.toIntExact(den);
	}

	static long ggT(long a, long b)
	{
		while(b!=0)
		{
			long r=a%b;
			a=b;
			b=r;
		}
		return a;
	}

	public rationaleZahl divide(rationaleZahl r)
	{
		return new rationaleZahl((long)numerator*r.denominator, (long)denominator*r.numerator);
	}

	public rationaleZahl multiple(rationaleZahl r)
	{
		return new rationaleZahl((long)numerator*r.numerator, (long)denominator*r.denominator);
	}

	public rationaleZahl subtract(rationaleZahl r)
	{
		return new rationaleZahl(Math.subtractExact((long)numerator*r.denominator, (long)r.numerator*denominator),
				(long)denominator*r.denominator);
	}

	/** true, wenn diese Zahl echt kleiner als r ist (die Nenner sind positiv). */
	public boolean smaller(rationaleZahl r)
	{
		// Cross-multiplying two ints cannot overflow a long, and the order is kept because both
		// denominators are positive.
		return (long)numerator*r.denominator < (long)r.numerator*denominator;
	}
}

package ixravio.algorithm.synthesis.composedlpo;

public class SimplexPhase2 {
	rationaleZahl[][] TS;
	int[] bvS;
	boolean LoesungJAS=true;
	int[] SLoesung;
	
	SimplexPhase2(int z, int s, int[] Zielfkt, rationaleZahl[][] T2, int[] bv) {
		
		//Tableaubau aus T2
		baueTableau(z,s,Zielfkt,T2,bv);
		
		//Rechnen
		loeseSimplex(z,s,bv);
		
		//Erzeugung der Lösung
		erzeugeLoesung(z,s);
	}
	
	void baueTableau(int z, int s, int[] Zielfkt, rationaleZahl[][] T2, int[] bv) {
		// Row 0 is the objective, column 0 the right side, columns 1..s the variables and s+1..s+z
		// the slacks.
		TS=new rationaleZahl[z+1][z+s+1];
		TS[0][0]=new rationaleZahl(0,1);
		
		for(int i=1;i<z+1;i++) {
			//Alle Belegungen in den Spalten die den Schlupfvars für die Zeilen entsprechen bleiben drin.
			for(int j=0;j<s+z+1;j++) {
				TS[i][j]=T2[i][j];
			}
			//erste Zeile muss länger bzw verschoben werden:)
			for(int j=0;j<s;j++) {
				TS[0][j+1]=new rationaleZahl(Zielfkt[j],1);
			}
			for(int j=s+1;j<s+z+1;j++) {
				TS[0][j]=new rationaleZahl(0,1);
			}
		}
		//Angleichen der Zielfktzeile/Zeile 0
		for(int i=1;i<z+1;i++) {
			int stelle=bv[i];
			// Basic variables among the original columns are eliminated from row 0 so the tableau
			// starts in canonical form.
			if(stelle<z+s) {
				// All columns 0..s+z are updated with the factor taken before row 0 changes.
				rationaleZahl faktor=TS[0][stelle];
				for(int j=0;j<z+s+1;j++) TS[0][j]=TS[0][j].subtract(faktor.multiple(TS[i][j]));
			}
		}
	}
	
	void loeseSimplex(int z, int s, int[] bv) {
		bvS=new int[z+1];
		for(int i=1;i<z+1;i++) bvS[i]=bv[i];
		boolean KeinAbbruch=true;
		while(KeinAbbruch) {
			//Falltester
			Falltester f = new Falltester(z,s,TS);
			KeinAbbruch=f.KeinAbbruch;
			if(!KeinAbbruch) {
				if(!f.Loesung) LoesungJAS=false;
			} else {
				//Regel von Bland
				RegelvonBland B = new RegelvonBland(z,s,TS);
				int ps=B.ps; int pz=B.pz; rationaleZahl pe=B.pe;
				
				//Arbeiten mit tableau
				bvS[pz]=ps;
				// Dividing row pz by the pivot makes TS[pz][ps] equal 1 before elimination.
				for(int i=0;i<(z+s+1);i++) TS[pz][i]=TS[pz][i].divide(pe);
				//Gaus über die Spalte ps
				for(int i=0;i<z+1;i++) {
					// Row pz is skipped since it is the pivot row; rows already 0 in column ps
					// need nothing.
					if(TS[i][ps].numerator!=0 && i!=pz) {
						rationaleZahl faktor=TS[i][ps];
						for(int j=0;j<z+s+1;j++) {
							TS[i][j]=TS[i][j].subtract(TS[pz][j].multiple(faktor));
						}
					}
				}
			}
		}//Simplexschleife zuende
		
		//die Optimale Lösung für das Schlupfproblem IST HIER ZU FINDEN!!
	}
	
	void erzeugeLoesung(int z, int s) {
		SLoesung=new int[s];
		rationaleZahl[] l=new rationaleZahl[s];
		for(int i=0;i<l.length;i++) l[i]=new rationaleZahl(0,1);
		for(int i=1;i<z+1;i++) {
			int stelle=bvS[i];
			// Only basic variables among columns 1..s give solution values; slacks are dropped.
			if(stelle <=s) {
				l[stelle-1]=TS[i][0];
			}
		}
		// Scales the whole vector by each denominator in turn so all entries become integers; e.g.
		// [1/2, 1/3] becomes [3, 2].
		for(int i=0;i<l.length;i++) if(l[i].denominator>1) muplt(l,new rationaleZahl(l[i].denominator,1));
		for(int i=0;i<l.length;i++) SLoesung[i]=l[i].numerator;
	}
	
	void muplt(rationaleZahl[] a, rationaleZahl d) {
		for(int i=0;i<a.length;i++) a[i]=a[i].multiple(d);
	}
}

package ixravio.algorithm.synthesis.composedlpo;

public class RegelvonBland {
	int ps=1;rationaleZahl pe; int pz=1;
	boolean Null = true;
	rationaleZahl[] bl;
	
	RegelvonBland(int z, int s, rationaleZahl[][] T) {
		bl=new rationaleZahl[z+1];
		for(int i=0;i<z+1;i++) {
			bl[i]=new rationaleZahl(0,1);
		}
		//ps als Index der ersten negativen Zahl in Zeile 0
		for(int j=1;T[0][j].numerator>=0;j++) {
			ps=j+1;
		}
		//berechnen der Quotienten für positive Einträge in Spalte ps
		for(int i=1;i<z+1;i++) {
			// Quotients are only formed for a positive pivot column entry; other rows keep 0.
			if(T[i][ps].numerator>0)
			bl[i]=T[i][0].divide(T[i][ps]);
		}
		//prüfen, ob ein Quotient ungleich 0 existiert
		for(int i=1;i<z+1;i++) {
			if(bl[i].numerator!=0) {
				pe=bl[i];
				Null=false;
				pz=i;
			}
		}
		
		//Optimierung von pz
		if (Null) {
			for(int k=1;T[k][ps].numerator<=0;k++) {
				pz=k+1;
			}
		} else {
			// Start from the first nonzero quotient, then take the smallest among rows with a
			// positive entry.
			rationaleZahl peb=bl[1];
			pz=1;
			for(int k=1;bl[k].numerator==0;k++) {
				peb=bl[k+1];
				pz=k+1;
			}
			for(int i=1;i<z+1;i++) {
				if(T[i][ps].numerator>0) {
					if(bl[i].smaller(peb)) {
						peb=bl[i];
						pz=i;
					}
				}
			}
		}
		// pe ends as the pivot element itself, not the quotient set above.
		pe=T[pz][ps];
	}
}

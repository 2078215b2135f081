package ixravio.algorithm.unfolding.pnetrtf;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Algorithmus:
 * - Liest Peti-Netz aus Datei aus
 * - Berechnet den PES und bestimmt die maximalen LPOs
 * - Schreibt alle maximalen LPOs in eigene Dateien.
 */
public class PESUnfolder {

    static boolean debug = false; //Debuging des PES mit Ausgaben
    static long timeNano;         //Zeitmessung
    static long maxMem = 0;       //Speicherverbrauch
    /**
     * Static; main clears it at the start of each run. Within a run a node is removed from here
     * only when it is rejected or merged.
     */
    static ArrayList PES = new ArrayList();   //PES -Inhalt
    static ArrayList LPOs = new ArrayList();  //alle LPOs ( speichert dann nur die maximalen)
    /**
     * The single sink shared by all flow networks; its null pesKnoten is how the path search
     * recognises it.
     */
    static FlussKnoten Senke = new FlussKnoten(null);
    /**
     * Edges with capacity M stand for unbounded capacity, which holds only while every needIn
     * entry stays below M.
     */
    static int M = 10000;        //Konstante aus Ford-Fulkerson


    /**
     * @param args Liste an Argumenten (URI der Eingabedatei, Pfad der Ausgabedateien, Prefix für die Ausgabedateien)
     */
    public static void main(String[] args) {
        // Needs three arguments; args[1] and args[2] go straight to saveLPOs, and fewer arguments
        // throw an ArrayIndexOutOfBoundsException.
        PES.clear();      //neuer Lauf: nichts vom vorigen Lauf behalten
        LPOs.clear();
        maxMem = 0;
        start(args[0]);   //Speicherort der Eingabedatei
        int a = 0;       //counter
        // Output numbering starts at 1 and counts only maximal LPOs.
        int k = 1;
        for (int i = 0; i < LPOs.size(); i++) {   //Alle maximalen LPOs ausgeben
            if (((Lpo) LPOs.get(i)).max) {
                new saveLPOs(args[1], args[2], ((Lpo) LPOs.get(i)).Knoten, Integer.toString(k++));
                //   nicht direkt anzeigen , sondern speichern
                a = a + 1;
            }
        }

        // Memory is kept in units of 1000 bytes; one last sample is taken after saving.
        if (((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1000) > maxMem) {
            maxMem = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1000;
        }
        //Ausgabe : wie viele Maximale-Prozesse in dem PES ?
        System.out.println("PES size : " + PES.size());
        System.out.println("Processes: " + a);
        // Both figures use integer division from the same start, e.g. 2500000000 ns prints 2500 ms
        // and 2 s.
        System.out.println("TIME : ---->  " + ((System.nanoTime() - timeNano) / 1000000) + "mil sec " + ((System.nanoTime() - timeNano) / 1000000000) + " sec");
        System.out.println("Mem  : ---->  " + maxMem);
    }

    /**
     * erstellt den PES und bestimmt und speichert die maximalen lPOs
     *
     * @param io speicherort der Eingabe-Datei
     */
    static void start(String io) {
        // The timer starts after the input is read, so reading the file is not measured.
        Netz netz = new Netz(io);  //Liest die Eingabedatei aus
        //Anfangs-Zeit messen:
        timeNano = System.nanoTime();

        // baut ersten Knoten im PES ein:
        PES.add(new PESKnoten(netz.v0));
        Lpo aktLPO = new Lpo();
        // Every prefix later starts from PES.get(0), the node of netz.v0.
        aktLPO.Knoten.add(PES.get(0));   //der einzige Knoten in der leeren LPO ist der erste Knoten des PES
        LPOs.add(aktLPO);

        // The size is re-read on every pass, so LPOs added while extending earlier ones are
        // processed too; the loop ends only when the index catches up with the list.
        for (int lpoNr = 0; (LPOs.size() >= lpoNr + 1); lpoNr++) {   // fuer jede in LPOs haengende LPO
            if (((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1000) > maxMem) {
                maxMem = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1000;
            }

            aktLPO = (Lpo) LPOs.get(lpoNr);        //akt LPO setzen
            for (int tNr = 0; tNr < netz.t.size(); tNr++) {    //gehe ueber alle Transitionen
                Transition t = (Transition) netz.t.get(tNr);
                baueTransitionAn(aktLPO, t);            //versuche, T an LPO anzubauen
            }

        }
    }

    /**
     * Versuche die Transition t an den Prozess lpo anzuhaengen
     *
     * @param lpo aktuelle LPO
     * @param t   Transition
     */
    static void baueTransitionAn(Lpo lpo, Transition t) {

        // Prefixes are tried in list order: one where t fits is recorded in MinPrefixListe, one
        // where it does not is grown by one node and appended for a later try.
        ArrayList PrefixListe = new ArrayList();
        ArrayList MinPrefixListe = new ArrayList();

        ArrayList Prefix = new ArrayList();
        Prefix.add(PES.get(0));
        PrefixListe.add(Prefix);     //bisher bekannte  Prefixe
        boolean gingdran = true;

        // Indexed loop because PrefixListe grows while it is walked; an iterator would throw a
        // ConcurrentModificationException.
        for (int i = 0; i < PrefixListe.size(); i++) {
            //go durch alle Prefixe in der Liste der Prefixe

            ArrayList nextPre = ((ArrayList) PrefixListe.get(i));
            boolean schonda = false;

            for (Iterator lit = MinPrefixListe.iterator(); lit.hasNext(); ) { //go durch List der schon existierenden
                ArrayList schonDaPro = ((ArrayList) lit.next());
                // Any superset of a prefix where t already fit is skipped, so only minimal fitting
                // prefixes produce new nodes.
                if (nextPre.containsAll(schonDaPro)) {    //wenn ja - gib es schon, oder hat schon etwas drin
                    schonda = true;
                }
            }

            if (!schonda) {    //wenn ein solches nocht nicht vorhanden ist
                // Each attempt works on a copy of lpo, and a successful attempt is stored in LPOs
                // as that copy.
                gingdran = teste(((Lpo) lpo.clone()), ((ArrayList) PrefixListe.get(i)), t);
                //lpo kleonen fuer mehr LPOs,
                if (!gingdran) {   //wenn das Prefix/Transition kein Prozess ist ,
                    ArrayList pref = ((ArrayList) PrefixListe.get(i));

                    //ermittle moegliche Prefixe
                    for (Iterator it = lpo.Knoten.iterator(); it.hasNext(); ) {
                        // max is reused here as a scratch flag for extension candidates and is
                        // rebuilt for every prefix that failed.
                        PESKnoten k = (PESKnoten) (it.next());
                        k.max = true;
                        if (pref.contains(k)) {
                            k.max = false;
                        }
                    }
                    for (Iterator it = lpo.Knoten.iterator(); it.hasNext(); ) {
                        PESKnoten k = (PESKnoten) (it.next());
                        if (k.max) {
                            for (Iterator rit = k.arcsIn.iterator(); rit.hasNext(); ) {
                                if (((PESKante) rit.next()).von.max) {
                                    k.max = false;
                                }
                            }
                        }
                    }
                    for (Iterator it = lpo.Knoten.iterator(); it.hasNext(); ) {
                        PESKnoten k = (PESKnoten) (it.next());
                        if (k.max) {
                            // Each candidate yields its own prefix one node larger; a prefix with
                            // the same node set as an earlier one is dropped by addToPrefixListe.
                            ArrayList neuesPrefix = (ArrayList) pref.clone();
                            neuesPrefix.add(k);
                            addToPrefixListe(PrefixListe, neuesPrefix);
                        }
                    }
                } else {
                    // t fitted, so lpo can still be extended and is not maximal.
                    MinPrefixListe.add(((ArrayList) PrefixListe.get(i)).clone());
                    lpo.max = false;
                }
            }
        }
    }

    /**
     * Baut den PES -Knoten "t" an alle knoten der Liste "prefix"
     * und testet , ob es sich bei "prefix" mit "t" um einen Prozess handelt
     *
     * @param lpo    LPO
     * @param prefix Liste
     * @param t      PESKnoten
     * @return true, wenn Prozess
     */
    static boolean teste(Lpo lpo, ArrayList prefix, Transition t) {

        // The node enters PES before the check; baueFlussnetzwerk removes it again if t does not
        // fit or an equal node already exists.
        PESKnoten neuerKnoten = new PESKnoten(t);
        PES.add(neuerKnoten);
        lpo.Knoten.add(neuerKnoten);

        for (int i = 0; i < prefix.size(); i++) {
            PESKnoten preKnoten = (PESKnoten) (prefix.get(i));
            // One arc from every prefix node; its flow vector starts at zero.
            PESKante neueKante = new PESKante(preKnoten, neuerKnoten);
            neuerKnoten.arcsIn.add(neueKante);
            preKnoten.arcsOut.add(neueKante);
        }
        return baueFlussnetzwerk(neuerKnoten, lpo);
    }


    /**
     * Baue Flussnetzwerk
     *
     * @param knoten Knoten
     * @param lpo    LPO
     * @return true, wenn es geht
     */
    static boolean baueFlussnetzwerk(PESKnoten knoten, Lpo lpo) {
        boolean wurdeEtwasAngebaut = false;
        // The place count comes from the new node; every node of lpo must have at least that many
        // places.
        int platzAnzahl = knoten.maxOut.length;
        int gesamterFluss;
        //set Capacaty OUT für jeden Knoten +Flags setzen fuer neuen Lauf
        lpo.flussInPES();
        for (Iterator itKnoten = lpo.Knoten.iterator(); itKnoten.hasNext(); ) {
            PESKnoten n = (PESKnoten) (itKnoten.next());
            // Out is rebuilt as the flow a node sends on arcs that stay inside lpo, e.g. arcs
            // carrying 1 and 2 on place 0 give Out[0] = 3.
            n.Out = new int[platzAnzahl];
            for (Iterator itKanten = n.arcsOut.iterator(); itKanten.hasNext(); ) {
                PESKante k = (PESKante) (itKanten.next());
                if (lpo.Knoten.contains(k.zu)) {
                    for (int i = 0; i < platzAnzahl; i++) {
                        n.Out[i] = n.Out[i] + k.fluss[i];
                    }
                }
            }
        }

        boolean dran = true;
        //durchlaufe fuer jeden Platz der Transition "Knoten" den Fluss

        for (int platzNr = 0; (platzNr < platzAnzahl); platzNr++) {
            // Places the transition does not consume need no flow and no network.
            if (knoten.needIn[platzNr] > 0) {
                //Fluss nur bestimmen, wenn noetig

                //auf allen  PES-Knoten und Kanten die Fluesse Initialisieren
                for (Iterator itKnoten = lpo.Knoten.iterator(); itKnoten.hasNext(); ) {
                    PESKnoten n = (PESKnoten) (itKnoten.next());
                    n.oben.clear();
                    n.unten.clear();
                }
                Senke.clear();
                Senke.weg = null;
                Senke.wegKapazitaet = 0;
                // Graph bauen:
                for (Iterator itKnoten = lpo.Knoten.iterator(); itKnoten.hasNext(); ) {
                    PESKnoten n = (PESKnoten) (itKnoten.next());
                    if (!n.equals(knoten)) {      //KEINEN Weg vom Knoten ueber sich selbst bauen !
                        //ermittle , ob Kapazitaet auf diesem Platz verfuegbar ist
                        if (n.Out[platzNr] < n.maxOut[platzNr]) {
                            // Remaining room on the place, e.g. maxOut 3 and Out 1 give an edge of
                            // capacity 2 to the sink.
                            new FlussKante(n.unten, Senke, (n.maxOut[platzNr] - n.Out[platzNr]), null);
                        }
                        //Luege die Kanten , die den Fluss von n weg behalten
                        for (Iterator itKanten = n.arcsOut.iterator(); itKanten.hasNext(); ) {
                            PESKante k = (PESKante) (itKanten.next());
                            if (lpo.Knoten.contains(k.zu)) {
                                // This edge runs against the arc, from the successor's oben to the
                                // predecessor's unten.
                                new FlussKante(k.zu.oben, k.von.unten, M, k);  //mit M -> unendliche Kapazitaet
                                if (k.fluss[platzNr] > 0) {
                                    // This residual edge lets a later path take back flow the arc
                                    // already carries.
                                    new FlussKante(k.von.unten, k.zu.oben, k.fluss[platzNr], k);
                                }   //Kapazitaet = alter Fluss
                            }
                        }
                    }
                    //Netzwerk aufgebaut
                }
                // The only edge leaving knoten.unten; it starts at the demand and is removed once
                // that much flow has passed, after which no path is found.
                new FlussKante(knoten.unten, knoten.oben, knoten.needIn[platzNr], null);
                knoten.unten.wegKapazitaet = knoten.needIn[platzNr];

                // Netzwerk fuer ersten Groessten Flus vorbereitet

                gesamterFluss = 0;
                boolean gefunden = true;
                do {
                    altenWegLoeschen(lpo);
                    // The search may carry at most the demand still open, e.g. needIn 3 after 1
                    // unit found starts it at 2.
                    knoten.unten.wegKapazitaet = knoten.needIn[platzNr] - gesamterFluss;
                    gefunden = sucheWegZurSenke(knoten.unten);

                    if (debug) {
                        System.out.println("Weg: " + gefunden + " mit Kapazitaet: " + Senke.wegKapazitaet);
                    }
                    if (gefunden) {
                        // Senke.wegKapazitaet holds the bottleneck of the path just found.
                        benutzeWeg(Senke, Senke.wegKapazitaet, platzNr);
                        gesamterFluss = gesamterFluss + Senke.wegKapazitaet;
                    }
                } while (gefunden);

                // The place counts as satisfied only when the paths together carry exactly needIn.
                if ((gesamterFluss == (knoten.needIn[platzNr]))) {
                    if (debug) {
                        System.out.println("FlussGefunden fuer Platz Nr :" + platzNr + " Fluss: " + gesamterFluss);
                    }
                } else {
                    //wenn der Knoten Nicht dranpaast :
                    platzNr = platzAnzahl;   //brich ab
                    // Setting platzNr to platzAnzahl ends the place loop after this pass; the node
                    // leaves PES and its predecessors lose their arcs to it.
                    dran = false;

                    if (debug) {
                        System.out.println("geht Nicht dran !!!");
                    }

                    //alle antsihenden Kanten des Knotens loeschen , da er nicht dran passt !
                    PES.remove(knoten);
                    for (Iterator it = knoten.arcsIn.iterator(); it.hasNext(); ) {
                        PESKante pesKante = ((PESKante) (it.next()));
                        PESKnoten von = pesKante.von;
                        von.arcsOut.remove(pesKante);
                    }
                }
            }
        }
        if (dran) {
            wurdeEtwasAngebaut = true;
            //Baue Knoten in Lpo ein
            //schaue ob : es diesen Prozess schon gibt
            //nehme an, dass es noch keinen gleichen Knoten gibt.
            boolean gleich = false;
            // knoten.arcsIn is never empty here, since every prefix contains PES.get(0).
            int groessePrefix = knoten.arcsIn.size();
            // An equal node needs the same predecessors, so searching the successors of one of
            // them is enough.
            PESKnoten daMuessteSoEinKnotenDranhaengen = (((PESKante) (knoten.arcsIn.get(knoten.arcsIn.size() - 1))).von);
            for (Iterator it = daMuessteSoEinKnotenDranhaengen.arcsOut.iterator(); (it.hasNext()) && !gleich; ) {
                //fuer alle Knoten eines "richtigen" Prozesses
                PESKnoten andererKnoten = (((PESKante) (it.next())).zu);
                // Candidates must lie outside lpo and share the transition name; names are
                // compared, not Transition objects.
                if ((!andererKnoten.equals(knoten)) && (!lpo.Knoten.contains(andererKnoten)) && (andererKnoten.transition.name.equals(knoten.transition.name))) {
                    //Testen auf Gleichheit:
                    boolean found;
                    // Same count plus every predecessor of andererKnoten found among those of
                    // knoten means the same set, as a prefix never holds a node twice.
                    if (andererKnoten.arcsIn.size() == groessePrefix) {
                        gleich = true;       //am anfang schonmal =gleich
                        for (int i = 0; i < groessePrefix; i++) {
                            PESKnoten k = (((PESKante) (andererKnoten.arcsIn.get(i))).von);
                            found = false;
                            for (int j = 0; j < groessePrefix; j++) {
                                if ((((PESKante) (knoten.arcsIn.get(j))).von).equals(k)) {
                                    found = true;
                                }
                            }
                            if (!found) {
                                gleich = false;
                            }
                        }
                        if (gleich) {
                            //gibt es deswegen den Knoten in der Lpo schon:
                            //knoten entfernen, andererknoten drin lassen
                            PES.remove(knoten);
                            for (Iterator sit = knoten.arcsIn.iterator(); sit.hasNext(); ) {
                                PESKante kante = ((PESKante) (sit.next()));
                                kante.von.arcsOut.remove(kante);
                                for (Iterator rit = andererKnoten.arcsIn.iterator(); rit.hasNext(); ) {
                                    PESKante andereKante = ((PESKante) (rit.next()));
                                    if (kante.von.equals(andereKante.von)) {
                                        // Keeps the flow just found by copying it onto the
                                        // matching arcs of the kept node.
                                        andereKante.fluss = kante.fluss.clone();
                                    }
                                }
                            }

                            // lpo now refers to the existing node, so equal LPOs end up with
                            // identical node sets for addToLpos.
                            lpo.Knoten.remove(knoten);
                            lpo.Knoten.add(andererKnoten);
                        }
                    }
                }
            }
            addToLpos(lpo);
            lpo.speicherFluss();
        }
        // True when every consumed place received its full flow, also when the new node was merged
        // into an existing one.
        return wurdeEtwasAngebaut;
    }

    /**
     * Suche nach dem Weg zur Senke, markiere gefundenen Weg in jedem Knoten und Kante
     *
     * @param k FlussKnoten
     * @return true, wenn ein Weg gefunden wurde
     */
    static boolean sucheWegZurSenke(FlussKnoten k) {
        // Depth-first search from k: all unvisited direct targets are claimed first, then the
        // search continues only through targets that k itself claimed, so each node is expanded
        // once.
        boolean gefunden = false;
        for (Iterator it = k.post.iterator(); (it.hasNext()); ) {
            FlussKante nextFK = ((FlussKante) (it.next()));
            if (nextFK.zu.weg == null) {        //Knoten darf noch nicht markiert sien
                nextFK.zu.weg = nextFK;
                // Each node keeps the bottleneck of the path that reached it, e.g. 2 arriving over
                // an edge of capacity 5 stays 2.
                nextFK.zu.wegKapazitaet = Math.min(k.wegKapazitaet, nextFK.kapazitaet);
                // Returning at once keeps the sink's marks from this first path for benutzeWeg.
                if (nextFK.zu.pesKnoten == null) { //endgeraete Knoten drin ?(Senke)
                    // Weg Gefunden
                    return true;
                }
            }
        }
        //Senke nicht gefunden -> suche von alle abgehenden Knoten weiter
        for (Iterator it = k.post.iterator(); (it.hasNext()); ) {
            FlussKante nextFK = ((FlussKante) (it.next()));
            //wenn von diesem Knoten nicht dorthin.:
            if ((nextFK.zu.weg.von.equals(k))) {
                if (sucheWegZurSenke(nextFK.zu)) {
                    gefunden = true;
                }
            }

        }
        return gefunden;

    }

    /**
     * Benutze gefundenen Weg
     *
     * @param k     FlussKnoten
     * @param fluss Fluss
     * @param platzNr PlatzNr
     */
    static void benutzeWeg(FlussKnoten k, int fluss, int platzNr) {
        // Walks the path backwards from the sink via weg, one edge per call, until it crosses the
        // edge inside the new node.
        FlussKnoten k2 = k.weg.von;
        FlussKante kante = k.weg;                //Kante die in den Knoten k fuehrt
        boolean fertig = false;
        //Wenn der Beginn erreicht ist:
        if (k.equals(Senke)) {
            //den inhalt von Senke von der aktls Kante abziehen
            k2.pesKnoten.Out[platzNr] = k2.pesKnoten.Out[platzNr] + fluss;
            // Every used edge loses the path flow and is unlinked at zero, so no later search can
            // use it.
            kante.kapazitaet = kante.kapazitaet - fluss; //weniger von der Kapazitaet
            if (kante.kapazitaet == 0) {    // wenn Kapaz = 0: weg
                kante.von.post.remove(kante);
                kante.zu.pre.remove(kante);
            }
        } else {
            //wenn innerhalb desselben PES -Knotens
            if (k.pesKnoten.equals(k2.pesKnoten)) {   //k2 endet im selbem Knoten wie k, aber es kein Senke
                kante.kapazitaet = kante.kapazitaet - fluss;

                if (kante.kapazitaet == 0) {
                    kante.von.post.remove(kante);
                    kante.zu.pre.remove(kante);
                }

                fertig = true;
            } else {      //wenn nicht im selben Knoten

                //weg innerhalb dieser Transition nutzen
                if (k.pesKnoten.unten.equals(k)) {  //wenn es nach unten geht
                    // Crossing an arc forwards adds the flow to the PES arc and gives a residual
                    // edge back.
                    k.pesKnoten.Out[platzNr] = k.pesKnoten.Out[platzNr] + fluss;
                    k2.pesKnoten.In[platzNr] = k2.pesKnoten.In[platzNr] + fluss;
                    kante.kapazitaet = kante.kapazitaet - fluss;
                    if (kante.kapazitaet == 0) {
                        kante.von.post.remove(kante);
                        kante.zu.pre.remove(kante);
                    }
                    kante.pesKante.fluss[platzNr] = kante.pesKante.fluss[platzNr] + fluss;
                    FlussKante rueck = null;
                    boolean found = false;
                    // An existing edge to k2 is enlarged instead of adding a parallel one.
                    for (Iterator it = k.post.iterator(); (it.hasNext()) && !found; ) {
                        rueck = ((FlussKante) (it.next()));
                        if (rueck.zu.equals(k2)) {
                            found = true;
                        }
                    }
                    if (found) {
                        rueck.kapazitaet = rueck.kapazitaet + fluss;
                    } else {
                        //neue Rueckkante
                        //alles andere beleibt.
                        rueck = new FlussKante(k, k2, fluss, kante.pesKante);
                    }
                } else {
                    if (k.pesKnoten.oben.equals(k)) {  //wenn k der obere Flussknoten ist
                        // Crossing a residual edge takes the flow off the arc it was built from.
                        k2.pesKnoten.Out[platzNr] = k2.pesKnoten.Out[platzNr] - fluss;
                        k.pesKnoten.In[platzNr] = k.pesKnoten.In[platzNr] - fluss;
                        kante.kapazitaet = kante.kapazitaet - fluss;
                        if (kante.kapazitaet == 0) {
                            kante.von.post.remove(kante);
                            kante.zu.pre.remove(kante);
                        }
                        kante.pesKante.fluss[platzNr] = kante.pesKante.fluss[platzNr] - fluss;
                        FlussKante rueck = null;
                        boolean found = false;
                        for (Iterator it = k.post.iterator(); (it.hasNext()) && !found; ) {
                            rueck = ((FlussKante) (it.next()));
                            if (rueck.zu.equals(k2)) {
                                found = true;
                            }
                        }
                        if (found) {
                            rueck.kapazitaet = rueck.kapazitaet + fluss;     //alt
                        } else {
                            //neue Rueckkante
                            rueck = new FlussKante(k, k2, fluss, kante.pesKante);
                        }
                    }
                }
            }
        }
        if (!fertig) {
            benutzeWeg(k2, fluss, platzNr);
        }
    }

    /**
     * Alten Weg loeschen
     *
     * @param lpo LPO
     */
    static void altenWegLoeschen(Lpo lpo) {
        // Needed before each search, which treats a non-null weg as visited; only lpo nodes and
        // the sink are part of the network.
        for (Iterator blu = lpo.Knoten.iterator(); blu.hasNext(); ) {
            PESKnoten n = ((PESKnoten) (blu.next()));
            n.unten.weg = null;
            n.oben.weg = null;
            n.unten.wegKapazitaet = 0;
            n.oben.wegKapazitaet = 0;
        }
        Senke.weg = null;
        Senke.wegKapazitaet = 0;
    }

    /**
     * Füge neue LPO hinzu, wenn es diese  nicht schon gibt.
     *
     * @param lpo Lpo
     */
    static void addToLpos(Lpo lpo) {
        boolean schonDa = false;
        // Two LPOs count as equal when they hold the same node set; PESKnoten does not override
        // equals, so nodes compare by identity.
        for (Iterator it = LPOs.iterator(); (it.hasNext()) && !schonDa; ) {
            Lpo l = ((Lpo) (it.next()));
            boolean gleich = true;
            if (l.Knoten.size() != lpo.Knoten.size()) {
                gleich = false;
            }
            for (Iterator rit = l.Knoten.iterator(); (rit.hasNext()) && gleich; ) {
                if (!lpo.Knoten.contains(rit.next())) {
                    gleich = false;
                }
            }
            if (gleich) {
                schonDa = true;
            }
        }
        if (!schonDa) {
            LPOs.add(lpo);
        }
    }

    /**
     * Fuege neues PrefixListe hinzu
     *
     * @param PrefixListe Liste von Knoten
     * @param neuesPrefix Liste von Knoten
     */
    static void addToPrefixListe(ArrayList PrefixListe, ArrayList neuesPrefix) {
        boolean schonDa = false;
        // Same set test as in addToLpos; an equal prefix is discarded.
        for (Iterator it = PrefixListe.iterator(); (it.hasNext()) && (!schonDa); ) {
            ArrayList l = ((ArrayList) (it.next()));
            boolean gleich = true;
            if (l.size() != neuesPrefix.size()) {
                gleich = false;
            }
            for (Iterator rit = l.iterator(); (rit.hasNext()) && gleich; ) {
                if (!neuesPrefix.contains(rit.next())) {
                    gleich = false;
                }
            }
            if (gleich) {
                schonDa = true;
            }
        }
        if (!schonDa) {
            PrefixListe.add(neuesPrefix);
        } else {
            if (debug) {
                System.out.println("Prefix gekillt !!!");
            }
        }

    }
}

/*
 * Computes a maximum flow from vertex 0 to vertex n-1 of a capacity matrix, by Ford–Fulkerson with
 * BFS paths, two Dinic variants, two forward-backward blocking-flow variants and two FIFO
 * preflow-push variants. Each algorithm starts from a zero flow matrix, reads the shared capacity
 * matrix, stores the flow value in maxFluss and returns the flow matrix. Every update changes
 * fluss[u][v] and fluss[v][u] in opposite directions, so the residual capacity is
 * flussnetzwerk[u][v]-fluss[u][v] in both directions. For example, capacity 4 on 2->5 with flow 3
 * leaves 1 forward and 0-(-3)=3 backward. getMoeglicheNachbarn supplies the neighbour lists that
 * every search walks.
 */
package ixravio.flowNetworks.flow.algorithms;

public class Flussnetzwerk {
	/**
	 * Vertex count; vertex 0 is the source and n-1 the sink in every algorithm.
	 */
	int n;
	/**
	 * Capacity matrix indexed [from][to], where 0 means no edge; the algorithms read it but never
	 * write it.
	 */
	int[][] flussnetzwerk;
	int[][][] niveauNetzwerk;
	/**
	 * Value of the most recent run; each algorithm overwrites it.
	 */
	int maxFluss = 0;
	
    /**
     * Keeps a reference to k rather than a copy, so later changes to k affect every run; k is
     * treated as square.
     */
    Flussnetzwerk(int[][] k){
        n = k.length;
        flussnetzwerk = k;
    }
	
	// Coole Variante des Preflow-Push-Algo //ohne level update
	
	int[][] preFlowPushCool(){
		long zeit = System.currentTimeMillis();
		int[][] fluss = new int[n][n];
		int[][] N = getMoeglicheNachbarn();
		int[] hoehe = new int[n];
		int[] uber = new int[n];	
        int[] list = new int[n];
        // Number of nodes at each height, sized for heights up to 2n; a count that drops to zero
        // signals a gap.
        int[] anz = new int[2*n+1];
        // A 1 marks a node cut off by a gap; such a node is never pushed from again.
        int[] gap = new int[n];

        int kopf = 0;
        int ende = 0;
        int g = 0;
        int u = 0;
        int v = 0;
        int a = 0;

        for(int i=0;i<n;i++) {
            // Height 2n marks nodes that the reverse search below does not reach.
            hoehe[i] = 2*n;
        }
        
        int[] farbe = new int[n];	// weiss = 0,  schwarz = 1,  rot = 2

		//Einfügen der Ordnung
		
		list[n-1] = n-1;
		// Reverse BFS from the sink over edges v->u with capacity: the list fills downward from
		// index n-1, so kopf and ende both move toward 0, and hoehe becomes the edge distance to
		// the sink.
		ende = n-2;
		kopf = n-1;
		farbe[n-1] = 1;
		hoehe[n-1] = 0;

		while(kopf != ende) {
			u = list[kopf];

			for(int i=0;i<N[u].length;i++){
				v = N[u][i];
				
				// Only raw capacities are tested, because the flow is still zero here.
				if(farbe[v] == 0 && flussnetzwerk[v][u] > 0) {	
					list[ende] = v;
					ende--;	
					farbe[v] = 1;
					hoehe[v] = hoehe[u]+1;
					anz[hoehe[v]]++;
				}
			}

			farbe[u] = 2;

			kopf--;
		}
		
		// Beginn des Flussverfahrens
		
		kopf = ende+1;
		ende = n-1;
		u = 0;
		v = 0;
		a = 0;
				
		// The source is lifted to n, so a neighbour can return flow to it only after rising above
		// n.
		hoehe[0] = n;
		
		// Saturates every edge out of the source; only neighbours found by the reverse BFS are
		// already in the queue.
		for(int i=0;i<N[u].length;i++){
			v = N[u][i];
			
			if(flussnetzwerk[u][v] > 0) {	
				fluss[u][v] = flussnetzwerk[u][v];
                fluss[v][u] = -flussnetzwerk[u][v];
                uber[v] = flussnetzwerk[u][v];
			}
		}
		
		while(kopf != ende) {
			u = list[kopf];

            // A node behind a gap is skipped and then dequeued below; its excess stays in uber.
            if(gap[u] == 0) {
                for(int i=0;(uber[u] > 0 && i<N[u].length);i++){
                    v = N[u][i];
                    if(hoehe[u] > hoehe[v] && (flussnetzwerk[u][v]-fluss[u][v] > 0)) {
                        // In this phase, farbe 2 means the node is queued and 0 means it is not;
                        // this test keeps the source and the sink from being added.
                        if(farbe[v] == 0 && v != (n-1) && v != 0) {
                            list[ende] = v;
                            farbe[v] = 2;
                            // ende wraps at n-1 because list has only n slots.
                            if(ende == (n-1)) {
                                ende = 0;
                            } else {
                                ende++;
                            }
                        }

                        // Pushes the smaller of residual capacity and excess; for example,
                        // residual 5 and excess 3 push 3 and leave u empty.
                        a = Math.min(flussnetzwerk[u][v]-fluss[u][v], uber[u]);
                        fluss[u][v] += a;
                        fluss[v][u] -= a;
                        uber[u] -= a;
                        uber[v] += a;
                    }
                }
                // u is still active after a full scan, so it is relabelled. If it was the last
                // node at height g, every node above g is lifted to n and marked as a gap.
                if(uber[u] > 0) {
                    anz[hoehe[u]]--;

                    if(anz[hoehe[u]] == 0 && gap[u] == 0) {
                        g = hoehe[u];

                        gap[u] = 1;
                        hoehe[u] = n;

                        for(int j=0;j<n;j++) {
                            if(hoehe[j] > g) {
                                anz[hoehe[j]]--;
                                hoehe[j] = n;
                                gap[j] = 1;
                            }
                        }
                    }
                    // The height rises by one instead of jumping to the lowest neighbour plus one,
                    // so u may need several scans before it can push.
                    hoehe[u]++;
                    anz[hoehe[u]]++;
                }
            }
            // While u has excess and is not cut off, it stays at the head and is rescanned after
            // the relabel.
            if(uber[u] == 0 || gap[u] == 1) {
                farbe[u] = 0;
                if(kopf == (n-1)) {
                    kopf = 0;
                } else {
                    kopf++;
                }
            }
		}
		zeit = System.currentTimeMillis()-zeit;
		System.out.println("cooler preflow push: " + uber[n-1] + " in " + zeit + " ms");		
		// The value is the excess collected at the sink, not the amount leaving the source.
		maxFluss = uber[n-1];		
		return fluss;
	}
	
	// langsame Variante des Preflow-Push-Algos

	int[][] preFlowPush(){
		long zeit = System.currentTimeMillis();
		int[][] fluss = new int[n][n];
		int[][] N = getMoeglicheNachbarn();
		int[] hoehe = new int[n];
		int[] uber = new int[n];
		int[] list = new int[n];
		
		int kopf = 0;
		int ende = 0;
		int gap = n;
		int u = 0;
		int v = 0;
		int a = 0;
		
		// Other nodes start at height 0, so an active node must be relabelled to 1 before its
		// first push.
		hoehe[0] = n;
		
		// Saturates the source edges and queues every target except the sink.
		for(int i=0;i<N[u].length;i++){
			v = N[u][i];
			
			if(flussnetzwerk[u][v] > 0) {	
				fluss[u][v] = flussnetzwerk[u][v];
                fluss[v][u] = -flussnetzwerk[u][v];
				uber[v] = flussnetzwerk[u][v];

				if(v != (n-1)){
					list[ende] = v;
					ende++;
				}
			}
		}
		
		// list is a circular FIFO of n slots. A node is added when its excess rises from zero, or
		// when it is still active after its scan.
		while(kopf != ende) {
			u = list[kopf];

			// The node is dequeued first; if it stays active, it is appended again at the tail
			// below.
			if(kopf == (n-1)) {
				kopf = 0;
			} else {
				kopf++;
			}
			
			for(int i=0;(uber[u] > 0 && i<N[u].length);i++){
				v = N[u][i];
				if((hoehe[u] > hoehe[v]) && (flussnetzwerk[u][v]-fluss[u][v] > 0)) {
					// The test comes before the push, so v is queued on the very step that gives
					// it excess.
					if(uber[v] == 0 && v != (n-1) && v != 0) {
						list[ende] = v;
						if(ende == (n-1)) {
                            ende = 0;
                        } else {
                            ende++;
                        }
					}
					
					a = Math.min(flussnetzwerk[u][v]-fluss[u][v], uber[u]);
					fluss[u][v] += a;
					fluss[v][u] -= a;
					uber[u] -= a;
					uber[v] += a;
				}
					
			}
			//Erhöhung falls aktiv
			if(uber[u] > 0) {
				// u is lifted by one and requeued at the tail. For example, a node must reach n+1
				// before it can return excess to the source at height n.
				hoehe[u] = (hoehe[u]+1);
				list[ende] = u;

				if(ende == (n-1)) {
                    ende = 0;
                } else {
                    ende++;
                }
			}
		}
		zeit = System.currentTimeMillis()-zeit;
		// The value is the excess accumulated at the sink.
		maxFluss = uber[n-1];		
		return fluss;
	}
	
	//Forward-Backward-Propagation
	
	int[][] forwardBackwardPropagation(){
        long zeit = System.currentTimeMillis();
		int[][] fluss = new int[n][n];
        int[][] N = getMoeglicheNachbarn();
        // p[0][v] is the residual capacity entering v in the level graph and p[1][v] the capacity
        // leaving it; the potential of v is their minimum.
        int[][] p = new int[2][n];
		int u = 0;
		
		int fmax = 0;
		
		// A holds level-graph successors and E holds predecessors; aAnz and eAnz give their
		// lengths.
		int[][] A = new int[n][n];
		int[] aAnz = null;
		int[][] E = new int[n][n];
		int[] eAnz = null;
		
		int[] level = new int[n];
		int[] liste = new int[n+2];
		   
        boolean buildSperrfluss = true;

		// Each round builds a level graph by BFS and routes a blocking flow through it; the round
		// in which the sink is not reached ends the loop.
		while(buildSperrfluss) {
			
			int[] farbe = new int[n];

			A = new int[n][n];
			aAnz = new int[n];
			// These are per-round arc pointers: entries before aPos[u] are saturated or lead to
			// removed nodes, so later pushes resume there.
			int[] aPos = new int[n];
			E = new int[n][n];
			eAnz = new int[n];
			int[] ePos = new int[n];
			
			level = new int[n];
			liste = new int[n+2];
			
			p = new int[2][n];

			int kopf = 0;
			int ende = 0;

			liste[0] = 0;
			ende++;

			farbe[0] = 1;

			while(kopf != ende) {
				u = liste[kopf];

				for(int i=0;i < N[u].length;i++){
					int v = N[u][i];

					if(flussnetzwerk[u][v]-fluss[u][v] > 0) {
						if(farbe[v] == 0) {
							liste[ende] = v;
							ende++;
							farbe[v] = 1;
							level[v] = level[u]+1;
						}
						// An edge joins the level graph only if it leads exactly one level deeper
						// to a node not yet finished.
						if(farbe[v] < 2 && level[v] == level[u]+1) { 		//falls v nicht schwarz ist
							A[u][aAnz[u]] = v;
							aAnz[u]++;
							E[v][eAnz[v]] = u;
							eAnz[v]++;

							p[1][u] += flussnetzwerk[u][v]-fluss[u][v];
							p[0][v] += flussnetzwerk[u][v]-fluss[u][v];
						}
					}
				}
				farbe[u] = 2;
				kopf++;
			}

			// liste[0..a) now holds every node reached this round; these are the candidates for
			// the minimum-potential search.
			int a = ende;

			// The sink was not reached, so no augmenting path remains and this round's
			// blocking-flow step is skipped.
			if(farbe[n-1] != 2) {
				buildSperrfluss = false;
            }

			// From here on, farbe 1 marks a node removed from the level graph.
			farbe = new int[n];				//weiss = 0,  schwarz =1

			if(buildSperrfluss) {
				// The loop stops once the source has no outgoing level capacity or the sink no
				// incoming level capacity.
				while(p[1][0]>0 && p[0][n-1]>0) {
					int i = 0;

					int minPot = p[1][0];
					int minPos = 0;
					int stelle = 0;

					// Source and sink each have only one relevant side, so it is copied to the
					// other side to make min(p[0],p[1]) their potential.
					p[0][0] = p[1][0];
					p[1][n-1] = p[0][n-1];

					// Linear search for the smallest potential, stopping early at 0; for example,
					// (in, out) pairs (7,4) and (2,9) give minPot 2.
					while(i<a && minPot != 0){
						if(p[0][liste[i]] < minPot || p[1][liste[i]] < minPot) {
							if(p[0][liste[i]] < p[1][liste[i]]) {
								minPot = p[0][liste[i]];
							} else {
								minPot = p[1][liste[i]];
							}
							minPos = liste[i];
							stelle = i;
						}
						i++;
					}

					// Removes the chosen node from the candidate range by swapping in the last
					// entry.
					liste[stelle] = liste[a-1];
					a--;

					// Every remaining node can pass minPot, so this amount travels from source to
					// sink.
					fmax += minPot;

					// Ausfluss
					
					int[] uber = new int[n];
					// Forward step: each dequeued node pushes all of its excess along A from its
					// arc pointer. The loop does not bound aPos[u], and relies on minPot not
					// exceeding the potential of any node reached.
					uber[minPos] = minPot;
					kopf = 0;
					ende = 0;

					int[] flist = new int[liste.length+2];

					flist[0] = minPos;

					// If minPos is the sink there is nothing to push forward, so the queue stays
					// empty.
					if(minPos != (n-1)) {
                        ende++;
                    }

					while(kopf != ende){
						u = flist[kopf];		//neuen Knoten aus Liste entnehmen.

						while(uber[u] > 0) {		// Falls Überschuss vorhanden
							int v = A[u][aPos[u]];

							// A saturated arc or an arc into a removed node is passed by advancing
							// the pointer.
							if(farbe[v] == 0 && flussnetzwerk[u][v]-fluss[u][v] > 0){
								//Aktualisierung des Flusses

								int d;

								if(flussnetzwerk[u][v]-fluss[u][v] > uber[u]) {	//Restkapazität größer als der Überschuss: nur den Überschuss weiterleiten.
									d = uber[u];
								} else {
									d = flussnetzwerk[u][v]-fluss[u][v];
								}
								//hinzufügen
								fluss[u][v] += d;
                                fluss[v][u] -= d;
								// Keeps the potentials current: u loses outgoing capacity and v
								// loses incoming capacity.
								p[1][u] -= d;
								p[0][v] -= d;

								//updates
								uber[u] -= d;
								uber[v] += d;

								// The sink absorbs flow and is not queued; any other node is
								// queued once for each push it receives.
								if(v != (n-1)) {
									flist[ende] = v;
									ende++;
								}

							} else {
								aPos[u]++;
							}
						}
						kopf++;
					}

					//Einfluss
					uber[minPos] = minPot;
					int[] blist = new int[liste.length+2];
					kopf = 0;
					ende = 0;
					blist[0] = minPos;

					// When minPos is the source there is nothing to pull.
					if(minPos != 0) {
                        ende++;
                    }

					while(kopf != ende){
						u = blist[kopf];
						while(uber[u] > 0) {
							int v = E[u][ePos[u]];
							if(farbe[v] == 0 && flussnetzwerk[v][u]-fluss[v][u] > 0){
								//Verändere des fluss

								int d;
								if(flussnetzwerk[v][u]-fluss[v][u] > uber[u]) {
									d = uber[u];		
								} else {
									d = flussnetzwerk[v][u]-fluss[v][u];
								}
								//hinzufügen
								fluss[v][u] += d;
                                fluss[u][v] -= d;

								p[0][u] -= d;
								p[1][v] -= d;

								//updates
								uber[u] -= d;
								uber[v] += d;

								if(v != 0) {
									blist[ende] = v;
									ende++;
								}

							} else {
								ePos[u]++;
							}
						}

						kopf++;
					}

					//Lösche Knoten netzwerk

					u = minPos;
					farbe[u] = 1;
					
					p[0][u] = 0;
					p[1][u] = 0;

					// Edge v->u still has residual, so v loses that much outgoing potential.
					for(i=0;i<eAnz[u];i++) {
						int v = E[u][i];
						if(farbe[v] == 0 && flussnetzwerk[v][u]-fluss[v][u] > 0) {
							p[1][v] -= (flussnetzwerk[v][u]-fluss[v][u]);
						}
					}

					for(i=0;i<aAnz[u];i++) {
						int v = A[u][i];
						if(farbe[v] == 0 && flussnetzwerk[u][v]-fluss[u][v] > 0) {
							p[0][v] -= (flussnetzwerk[u][v]-fluss[u][v]);
						}
					}

				}
			}
		}
		zeit = System.currentTimeMillis()-zeit;
		System.out.println("cooler F-B-Alg: " + fmax + " in " + zeit + " ms");
		maxFluss = fmax;
		return fluss;
	}
	
	// langsame Variante der Forward-Backward-Propagation
	
	int[][] forwardBackwardPropagation2(){
		long zeit = System.currentTimeMillis();
		int[][] fluss = new int[n][n];
		int[][] moeglicheNachbarn = getMoeglicheNachbarn();
		int[] level = null;
		int[][] pot = new int[2][n];	//0: p(v)= min(p-(v),p+(v))		1: p-(v)	2: p+(v)
		int[] farbe = new int[n];	//0: weiss,  2: schwarz
		int akt = 0;
		int maximalerFluss = 0;
		int uberAktKnoten = 0;
		
		// Each round computes BFS levels for the current residual network; the loop stops when the
		// sink is unreachable.
		while((level = getLevel(fluss,moeglicheNachbarn)) != null) {
			farbe = new int[n];
			// getPot2 returns three rows, replacing the two-row array created above.
			pot = getPot2(fluss, moeglicheNachbarn, level);
			while(pot[0][0] > 0 && pot[0][n-1] > 0) {
				// Picks the active node with the smallest potential. A node with potential 0 is
				// removed without moving flow, because forward2 and backward2 return at once when
				// a is 0.
				akt = minPos2(pot[0], farbe);
				uberAktKnoten = pot[0][akt];
				maximalerFluss += uberAktKnoten;
				int a = pot[0][akt];
				// The sink needs no forward step and the source needs no backward step.
				if(akt != (n-1)) {
					forward2(a,akt,pot,fluss,moeglicheNachbarn,level,farbe);
				}
				if(akt != 0) {
					backward2(a,akt,pot,fluss,moeglicheNachbarn,level,farbe);
				}
				// To remove akt, each active neighbour loses the residual of its level edge with
				// akt on the matching side, and its potential is recomputed.
				for(int j=0;j<moeglicheNachbarn[akt].length;j++) {
					int v = moeglicheNachbarn[akt][j];
					if(flussnetzwerk[akt][v]-fluss[akt][v] > 0 && level[akt]==level[v]-1 && farbe[v]==0) {
						pot[2][v] -= flussnetzwerk[akt][v]-fluss[akt][v];
						pot[0][v] = Math.min(pot[1][v], pot[2][v]);
					}
					if(flussnetzwerk[v][akt]-fluss[v][akt] > 0 && level[v]==level[akt]-1 && farbe[v]==0) {
						pot[1][v] -= flussnetzwerk[v][akt]-fluss[v][akt];
						pot[0][v] = Math.min(pot[1][v], pot[2][v]);
					}
					pot[0][0] = pot[1][0];
					pot[0][n-1] = pot[2][n-1];
				}
				// Marks akt as removed; a level of MAX_VALUE keeps the level tests from matching
				// edges at akt.
				farbe[akt] = 2;
				level[akt] = Integer.MAX_VALUE;
			}
		}
		zeit = System.currentTimeMillis()-zeit;
		System.out.println("F-B-Alg: " + maximalerFluss + " in " + zeit + " ms");
		maxFluss = maximalerFluss;
		return fluss;
	}
	
	/**
	 * Returns the position of the smallest value among nodes with farbe 0, with index 0 as the
	 * default and ties kept at the lower index; for example, {5,3,3} with all nodes active gives
	 * 1.
	 */
	int minPos2(int[] a, int[] farbe) {
		int minPos = 0;
		int min = a[0];
		
		for(int i=0; i<a.length;i++) {
			if(min > a[i] && farbe[i]==0) {
				min = a[i];
				minPos = i;
			}
		}
		return minPos;
	}
	
	/**
	 * Routes a units from akt toward the sink along level edges into active nodes. The FIFO runs
	 * in level order, so a node is drained only after its shallower feeders, and the local farbe
	 * queues each node once per call. Each scan restarts at the first neighbour with no bound and
	 * relies on a fitting through every node reached.
	 */
	void forward2(int a, int akt, int[][] pot, int[][] fluss, int[][] moeglicheNachbarn, int[] level,int[] farbeNetzwerk) {
		int[] uber = new int[n];
		uber[akt] = a;
		int[] liste = new int[n+2];
		liste[0] = akt;
		int kopf = 0;
		int ende = 0;
		ende++;
		int[] farbe = new int[n];
		
		while(kopf != ende) {
			int u = liste[kopf];
			int j = 0;
			
			while(uber[u] > 0) {
				int v = moeglicheNachbarn[u][j];
				if(flussnetzwerk[u][v]-fluss[u][v] > 0 && level[u]==level[v]-1 && farbeNetzwerk[v]==0) {
					int delta = Math.min(flussnetzwerk[u][v]-fluss[u][v], uber[u]);
					
					fluss[u][v] += delta;
                    fluss[v][u] -= delta;
					
					pot[1][u] -= delta;
					pot[2][v] -= delta;
					// Both potentials are refreshed after every push, and the source and sink rule
					// is applied again.
					pot[0][u] = Math.min(pot[1][u], pot[2][u]);
					pot[0][v] = Math.min(pot[1][v], pot[2][v]);
					pot[0][0] = pot[1][0];
					pot[0][n-1] = pot[2][n-1];
					
					uber[u] -= delta;
					uber[v] += delta;
					
					if(v != (n-1) && farbe[v] == 0) {
						liste[ende] = v;
						ende++;
						farbe[v] = 1;
					}
				}
				j++;
			}
			
			kopf++;
		}
	}
	
	/**
	 * Mirrors forward2: it pulls a units into akt from its level predecessors and passes the
	 * deficits toward the source. Here v is the node being fed and u the predecessor supplying it.
	 */
	void backward2(int a, int akt, int[][] pot, int[][] fluss, int[][] moeglicheNachbarn, int[] level,int[] farbeNetzwerk) {
		int[] uber = new int[n];
		uber[akt] = a;
		int[] liste = new int[n+2];
		liste[0] = akt;
		int kopf = 0;
		int ende = 0;
		ende++;
		int[] farbe = new int[n];
		
		while(kopf != ende) {
			int v = liste[kopf];
			int j = 0;
			
			while(uber[v] > 0) {
				int u = moeglicheNachbarn[v][j];
				if(flussnetzwerk[u][v]-fluss[u][v] > 0 && level[u]==level[v]-1 && farbeNetzwerk[u]==0) {
					int delta = Math.min(flussnetzwerk[u][v]-fluss[u][v], uber[v]);
					
					fluss[u][v] += delta;
                    fluss[v][u] -= delta;
					
					pot[1][u] -= delta;
					pot[2][v] -= delta;
					pot[0][u] = Math.min(pot[1][u], pot[2][u]);
					pot[0][v] = Math.min(pot[1][v], pot[2][v]);
					pot[0][0] = pot[1][0];
					pot[0][n-1] = pot[2][n-1];
					
					uber[v] -= delta;
					uber[u] += delta;
					
					if(u != 0 && farbe[u] == 0) {
						liste[ende] = u;
						ende++;
						farbe[u] = 1;
					}
				}
				j++;
			}
			kopf++;
		}
	}
	
	/**
	 * Sums the residual capacity of level edges: pot[1][u] leaves u and pot[2][v] enters v. pot[0]
	 * holds the smaller side for inner nodes, the outgoing side for the source and the incoming
	 * side for the sink. For example, 5 in and 3 out give a potential of 3.
	 */
	int[][] getPot2(int[][] fluss, int[][] moeglicheNachbarn, int[] level) {
		int[][] pot = new int[3][n];
		
		for(int u=0;u<moeglicheNachbarn.length;u++) {
			for(int i=0; i<moeglicheNachbarn[u].length; i++) {
				int v = moeglicheNachbarn[u][i];
				
				if(flussnetzwerk[u][v]-fluss[u][v] > 0 && level[u]==level[v]-1) {
					pot[1][u] += flussnetzwerk[u][v]-fluss[u][v];
					pot[2][v] += flussnetzwerk[u][v]-fluss[u][v];
				}
			}
		}
		pot[0][0] = pot[1][0];
		pot[0][n-1] = pot[2][n-1];
		
		for(int i=1; i< n-1; i++) {
			pot[0][i] = Math.min(pot[1][i], pot[2][i]);
		}
		
		return pot;
	}
	
	// langsame Variante des Dinic-Algorithmus
	
	int[][] dinic(){
        long zeit = System.currentTimeMillis();
		int[][] fluss = new int[n][n];
		int[][] moeglicheNachbarn = getMoeglicheNachbarn();
		int maximalerFluss = 0;
		int[] level;
		
		// Levels are recomputed until the sink cannot be reached; within a phase, flow is
		// augmented along DFS paths until none remains.
		while((level = getLevel(fluss,moeglicheNachbarn)) != null) {
			int[] vorgaenger;
			while((vorgaenger = kuerzesterFlussvergroessernderWegDFS(fluss,moeglicheNachbarn,level)) != null) {
				int inkrement = Integer.MAX_VALUE;
				int u;
				// Finds the bottleneck by walking vorgaenger back from the sink; vorgaenger[0] is
				// -1 and ends the walk. For example, residuals 4 then 3 give inkrement 3.
				for(u=n-1;vorgaenger[u]>=0;u=vorgaenger[u]) {
					inkrement = Math.min(inkrement, flussnetzwerk[vorgaenger[u]][u]-fluss[vorgaenger[u]][u]);
				}
				// The flow is applied to both directions, so the reverse residual grows by the
				// same amount.
				for(u=n-1;vorgaenger[u]>=0;u=vorgaenger[u]) {
					fluss[vorgaenger[u]][u] += inkrement;
                    fluss[u][vorgaenger[u]] -= inkrement;
				}
				maximalerFluss += inkrement;
			}
		}

		zeit = System.currentTimeMillis()-zeit;
		System.out.println("Dinic Alg: " + maximalerFluss + " in " + zeit + " ms");
		maxFluss = maximalerFluss;
		
		return fluss;
	}
	
	/**
	 * BFS over residual edges from the source that stores edge distances. Unreached nodes keep
	 * level 0 like the source, and null means the sink was not reached.
	 */
	int[] getLevel(int[][] fluss, int[][] moeglicheNachbarn) {
		int[] level = new int[n];
		int[] liste = new int[n+2];
		int kopf = 0;
		int ende = 0;
		int[] farbe = new int[n];
		
		liste[0] = 0;
		ende++;
		farbe[0] = 1;
		
		while(kopf!=ende) {
			int u = liste[kopf];
			
			for(int i=0;i<moeglicheNachbarn[u].length;i++) {
				int v = moeglicheNachbarn[u][i];
				if(farbe[v]==0 && flussnetzwerk[u][v]-fluss[u][v] > 0) {
					liste[ende] = v;
					ende++;
					farbe[v] = 1;
					level[v] = level[u]+1;
				}
			}
			farbe[u] = 2;
			kopf++;
		}
		if(farbe[n-1] == 2) {
			return level;
		} else {
			return null;
		}
	}
	
	/**
	 * Iterative DFS in the level graph that returns the predecessor array of the first
	 * source-to-sink path, or null. kreuzung[u] is the next neighbour index of u and only grows
	 * within a call, so each edge is tried at most once per call.
	 */
	int[] kuerzesterFlussvergroessernderWegDFS(int[][]fluss, int[][] moeglicheNachbarn, int[] level) {
		int[] kreuzung = new int[n];
		int[] vorgaenger = new int[n];
		vorgaenger[0] = -1;
		int u = 0;

		while(true) {
			boolean gibtWeg = false;
			
			while(!gibtWeg && kreuzung[u]<moeglicheNachbarn[u].length) {
				int v = moeglicheNachbarn[u][kreuzung[u]];
				
				if(level[v]==level[u]+1 && flussnetzwerk[u][v]-fluss[u][v]>0) {
					vorgaenger[v] = u;
					gibtWeg = true;
					// The pointer is advanced before descending, so after a back-up the same edge
					// is not tried again.
					kreuzung[u]++;
					u = v;
					if(v==n-1) {
						return vorgaenger;
					}
				} else {
					kreuzung[u]++;
				}
			}
			if(!gibtWeg) {
				// Dead end: the level is set to n, and the caller's level array is reused for the
				// rest of the phase, so nodes below level n-1 no longer step into u. The search
				// then backs up to the predecessor; reaching -1 means the source is exhausted.
				level[u] = n;
				u = vorgaenger[u];
				if(u == -1) {
					return null;
				}
			}
		}
	}
	
	// schnelle Variante des Dinic-Algos
	
	int[][] dinicCool(){
        long zeit = System.currentTimeMillis();
		int[][] fluss = new int[n][n];
		int[][] moeglicheNachbarn = getMoeglicheNachbarn();
		int[][] Niveaunetz = new int[n][n];
		int[] anz = new int[n];
		int maximalerFluss = 0;
		int[] level;
		
		// Runs the same phases as dinic, but each phase also fills Niveaunetz with level edges so
		// the DFS scans only those.
		while((level = getLevel2(fluss,moeglicheNachbarn,Niveaunetz,anz)) != null) {
			int[] vorgaenger;
			while((vorgaenger = kuerzesterFlussvergroessernderWegDFS2(fluss,moeglicheNachbarn,level,Niveaunetz,anz)) != null) {
				int inkrement = Integer.MAX_VALUE;
				int u;
				for(u=n-1;vorgaenger[u]>=0;u=vorgaenger[u]) {
					inkrement = Math.min(inkrement, flussnetzwerk[vorgaenger[u]][u]-fluss[vorgaenger[u]][u]);
                }
				for(u=n-1;vorgaenger[u]>=0;u=vorgaenger[u]) {
					fluss[vorgaenger[u]][u] += inkrement;
                    fluss[u][vorgaenger[u]] -= inkrement;
				}
				maximalerFluss += inkrement;
			}
            // getLevel2 appends at anz[u], so the counts are reset before the next phase, while
            // Niveaunetz rows are simply overwritten.
            anz = new int[n];
		}

		zeit = System.currentTimeMillis()-zeit;
		maxFluss = maximalerFluss;
		
		return fluss;
	}
	
	int[] getLevel2(int[][] fluss, int[][] moeglicheNachbarn, int[][] Niveaunetz, int[] anz) {
		int[] level = new int[n];
		int[] liste = new int[n+2];
		int kopf = 0;
		int ende = 0;
		int[] farbe = new int[n];
		
		liste[0] = 0;
		ende++;
		farbe[0] = 1;
		
		while(kopf!=ende) {
			int u = liste[kopf];

			for(int i=0;i<moeglicheNachbarn[u].length;i++) {
				int v = moeglicheNachbarn[u][i];
				if(flussnetzwerk[u][v]-fluss[u][v] > 0) {
					if(farbe[v]==0) {
						liste[ende] = v;
						ende++;
						farbe[v] = 1;
						level[v] = level[u]+1;
                    }
                    // Records u->v whenever v is exactly one level deeper, whether v was found
                    // just now or earlier.
                    if(level[v]==level[u]+1) {
                        Niveaunetz[u][anz[u]] = v;
                        anz[u]++;
                    }
				}
			}
			farbe[u] = 2;
            kopf++;
		}
		if(farbe[n-1] == 2) {
			return level;
		} else {
			return null;
		}
	}
	
	int[] kuerzesterFlussvergroessernderWegDFS2(int[][]fluss, int[][] moeglicheNachbarn, int[] level, int[][] Niveaunetz, int[] anz) {
		int[] kreuzung = new int[n];
		int[] vorgaenger = new int[n];
		vorgaenger[0] = -1;
		int u = 0;

		while(true) {
			boolean gibtWeg = false;
			
			// Scans only the recorded level edges; residual is checked again because augmentations
			// in this phase saturate some of them.
			while(!gibtWeg && kreuzung[u]<anz[u]) {
				int v = Niveaunetz[u][kreuzung[u]];
				
				if(level[v]==level[u]+1 && flussnetzwerk[u][v]-fluss[u][v]>0) {
					vorgaenger[v] = u;
					gibtWeg = true;
					kreuzung[u]++;
					u = v;
					if(v==n-1) {
						return vorgaenger;
					}
				} else {
					kreuzung[u]++;
				}
			}
			if(!gibtWeg) {
				level[u] = n;
				u = vorgaenger[u];
				if(u == -1) {
					return null;
				}
			}
		}
	}
	
	/**
	 * Builds undirected adjacency lists: an edge i->j with positive capacity appears in both
	 * lists, so residual back edges are reachable. A pair with capacity in both directions is
	 * listed only once in each row.
	 */
	int[][] getMoeglicheNachbarn(){
		int[][] moeglicheNachbarn = new int[n][];
		int[] anzNachbarn = new int[n];
		
		// The first pass counts entries so each row can be sized exactly; the second pass repeats
		// the same test to fill the rows.
		for(int i=0;i<n;i++) {
			for(int j=0;j<n;j++) {
				if(flussnetzwerk[i][j] > 0 && (i <= j || flussnetzwerk[j][i] <= 0)) {
					anzNachbarn[i]++;
					anzNachbarn[j]++;
				}
			}
        }
        
        for(int j=0;j<n;j++) {
            moeglicheNachbarn[j] = new int[anzNachbarn[j]];
        }

		// aktPos[j] is the next free slot in row j.
		int[] aktPos = new int[n];
		
		for(int i=0;i<n;i++) {
			for(int j=0;j<n;j++) {
				if(flussnetzwerk[i][j] > 0 && (i <= j || flussnetzwerk[j][i] <= 0)) {
					moeglicheNachbarn[i][aktPos[i]] = j;
					aktPos[i]++;

                    moeglicheNachbarn[j][aktPos[j]] = i;
                    aktPos[j]++;
				}
			}		
		}
		return moeglicheNachbarn;		
	}
	
	/**
	 * BFS from the source over residual edges that records each node's predecessor. Nodes are
	 * found in distance order, so the path back from the sink has the fewest edges; returns null
	 * when the sink is not reached.
	 */
	int[] kuerzesterFlussvergroessernderWeg(int[][] fluss, int[][] moeglicheNachbarn) {
		int[] liste = new int[n+2];
		int kopf = 0;
		int ende = 0;
		int[] farbe = new int[n];
		int[] vorgaenger = new int[n];

		liste[0] = 0;
		ende++;
		farbe[0] = 1;
		vorgaenger[0] = -1;
		
		while(kopf!=ende) {
			int u = liste[kopf];
			for(int i=0;i<moeglicheNachbarn[u].length;i++) {
				int v = moeglicheNachbarn[u][i];
				if(farbe[v]==0 && flussnetzwerk[u][v]-fluss[u][v] > 0) {
					liste[ende] = v;
					ende++;
					farbe[v] = 1;
					vorgaenger[v] = u;
				}
			}
			farbe[u] = 2;
			kopf++;
		}
		if(farbe[n-1] == 2) {
			return vorgaenger;
		} else {
			return null;
		}
	}
	
	/**
	 * Runs a fresh BFS after every augmentation and adds the path's bottleneck to the total until
	 * no path remains.
	 */
	int[][] fordUndFulkerson() {
		long zeit = System.currentTimeMillis();
		int[][] fluss = new int[n][n];
		int[][] moeglicheNachbarn = getMoeglicheNachbarn();
        int maximalerFluss = 0;

		int[] vorgaenger;

		while((vorgaenger = kuerzesterFlussvergroessernderWeg(fluss,moeglicheNachbarn)) != null) {
			int inkrement = Integer.MAX_VALUE;
			int u;
			for(u=n-1;vorgaenger[u]>=0;u=vorgaenger[u]) {
                inkrement = Math.min(inkrement, flussnetzwerk[vorgaenger[u]][u]-fluss[vorgaenger[u]][u]);
			}
			for(u=n-1;vorgaenger[u]>=0;u=vorgaenger[u]) {
                fluss[vorgaenger[u]][u] += inkrement;
                fluss[u][vorgaenger[u]] -= inkrement;
			}
            maximalerFluss += inkrement;
        }
        
		zeit = System.currentTimeMillis()-zeit;
        System.out.println("Ford Alg: " + maximalerFluss + " in " + zeit + " ms");
        maxFluss = maximalerFluss;
        
		return fluss;
    }
    	
//	 ================= Debugging Functions =============================================   
    
    void printArray(int[] a) {
        // The values are printed with no separator, so multi-digit entries run together.
        for(int i=0;i<a.length;i++) {
            System.out.print(a[i]);
        }
        System.out.println();
    }
}

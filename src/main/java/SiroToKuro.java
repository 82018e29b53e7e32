/*
 * Plays a disc-flipping board game on an 8x8 grid, with the human as black (value 2) and the
 * computer as white (value 1), which picks one of its legal squares at random. The field a holds
 * the board inside a ring of -1 cells, so the direction scans in okeruka and utu stop at the edge
 * without bounds checks. One mouse click runs black's move, the pass checks and white's reply. utu
 * sets k to 0 so that the next draw frame repaints the board, counts, turn and result once, then
 * sets k back to 1. Pressing c restores the starting position.
 */
import processing.core.PApplet;
import processing.core.PFont;

public class SiroToKuro extends PApplet {

   
    /**
     * Indexed a[column][row]: 0 empty, 1 white, 2 black, and -1 for the border ring at indices 0
     * and 9.
     */
    int[][] a  = new int[10][10];  //盤
    /**
     * ai fills kx and ky with white's legal squares; the 64 playable cells fit within 65 slots.
     */
    int[] kx = new int[65]; //CPU用座標（x）
    int[] ky = new int[65]; //CPU用座標（y）
     /**
      * 0 requests a full repaint on the next draw frame; draw sets it to 1 after painting, and utu
      * and the c key set it back to 0.
      */
     int k = 0;  //描画制御(ピース配置時に使用)
     int ban = 2; //1が白番 ,2が黒番
     int kuro =0; //黒ピース数カウント
     int siro = 0;//白ピースカウント
     /**
      * 0 none, 1 black passed, -1 white passed, 2 or -2 game over; the sign is taken from ban when
      * draw finds no moves for either side.
      */
     int pass = 0;//パス・終局の状態
     /**
      * c1 is for white and c2 for black; both are sums of okeruka over the board, and callers only
      * test them against zero.
      */
     int c1 = 0; //配置可能場所カウント(1用)
     int c2 = 0; //配置可能場所カウント(2用)

    public void setup(){
        // フォント読み込み
        PFont font = loadFont("Meiryo-48.vlw");
         textFont(font);
         background(0,126,0);
       
            // This loop's k shadows the field k, so the redraw flag is untouched. The three loops
            // together leave the border ring at -1 and cells 1..8 at 0.
            for(int k = 0; k <= 8 ; k++ ){
                for(int l = 0; l <= 8 ; l++){
                   a[k][l] = 0; }
            }

            for(int m = 0; m <= 9 ; m++ ){
                a[m][0] = -1;
                a[m][9] = -1;
                a[0][m] = -1;
                a[9][m] = -1;
            }
                for (int aa = 1; aa <= 8; aa ++) {
                    for (int bb = 1; bb <= 8; bb ++ ) {
                        a[aa][bb] = 0;
                    }
                }

            // The starting diagonal pairs: white on (4,4) and (5,5), black on (4,5) and (5,4).
            a[4][4] = 1;
            a[5][5] = 1;
            a[4][5] = 2;
            a[5][4] = 2;
    } 
   public void draw(){
         int x;
         int y; 
        // All painting happens only when k is 0. New pieces are drawn over old ones without
        // clearing the board area.
        if(k==0){
         stroke(0);
         strokeWeight(1);
     for(int i = 0 ; i<= 8 ;i++){
        line(40+i*80,40,40+i*80,680);
     }
        for(int j = 0 ; j<= 8 ;j++){
            line(40,40+j*80,680,40+j*80);
        }
        noStroke();


        for(int x2 = 1 ; x2 <= 8 ; x2 ++ ){
            for(int y2 = 1 ; y2 <= 8 ;y2 ++){
                 // This simplifies to 80*x2: grid lines start at 40 with 80-pixel cells, so column
                 // 1 spans 40..120 and is centred at 80, which the 80-wide ellipse fills.
                 x = 40 +(80*x2-40);
                 y = 40 +(80*y2-40);

                if(a[x2][y2] ==1 && k==0){
                    smooth();
                    fill(255);
                    ellipse(x,y,80,80);
                }

                if(a[x2][y2] ==2 && k==0){
                    smooth();
                    fill(0);
                    ellipse(x,y,80,80);
                }
            }
        }

    c1 = c(1);
    c2 = c(2);
    // Neither side can move, so the game ends; both signs lead to the same result text below.
    if (c1 == 0 && c2 == 0 && ban == 2) {
    	pass = 2 ;
    }
    if (c1 == 0 && c2 == 0 && ban == 1) {
    	pass = -2 ;
    }


    kazuo_siraberu();
    noStroke();
    fill(0,126,0);
    // Paints over the side panel so the old counts and turn label don't show through the new text.
    rect(690,40,280,500);
    fill(0);
    text("黒の数＝",700,200);
    text(kuro,890,200);
    kazuo_siraberu();
    noStroke();
    fill(255);
    text("白の数＝",700,250);
    text(siro,890,250);
    if(ban==2){
        fill(0,126,0);
    	rect(690,70,100,50);
    	fill(0);
    	text("黒の番",700,80);

    }else if(ban==1){
    	fill(255);
    	text("白の番",700,80);
    }
    fill(0,126,0);
    rect(700,550,200,100);
    if(pass == 1){
        fill(0,0,126);
        text("黒パス",700,600);

    }fill(100,0,0);
    if(pass == -1){
        text("白パス",700,600);
    }
    // The winner and margin come from the fresh counts; for example, 40 black against 24 white
    // shows black winning by 16.
    if(pass == 2 || pass == -2 ){
    	if(siro > kuro){
              text("白の勝ち",700,600);
              text(siro - kuro, 900,600);

    	}
    	if(kuro > siro){
    		text("黒の勝ち",700,600);
    		text(kuro - siro,900,600);
            
    	}
    	if(kuro == siro){
    		text("引き分け",700,600);
    	}

    }
    	}
    k = 1;
}

  /* cキーで盤面をリセットする */

  public void keyPressed(){
    // Resets every game field and paints the whole 1020x720 window green to erase old pieces and
    // text. It then rebuilds the board as setup does; k=0 makes the next frame draw it.
    if(key == 'c'){
        k=0;
        ban=2;
        kuro = 0;
        siro = 0;
    	pass =0;

    c1 = 0;
    c2 = 0;
    
    fill(0,126,0);
    rect(0,0,1020,720);

    	 for(int k = 0; k <= 8 ; k++ ){
                for(int l = 0; l <= 8 ; l++){
                   a[k][l] = 0; }
            }

            for(int m = 0; m <= 9 ; m++ ){
                a[m][0] = -1;
                a[m][9] = -1;
                a[0][m] = -1;
                a[9][m] = -1;
            }
                for (int aa = 1; aa <= 8; aa ++) {
                    for (int bb = 1; bb <= 8; bb ++ ) {
                        a[aa][bb] = 0;
                    }
                }

            a[4][4] = 1;
            a[5][5] = 1;
            a[4][5] = 2;
            a[5][4] = 2;
    	
    }

}

/* 黒番（プレイヤー）のクリックと、その後の白番（CPU）の手 */

public void mousePressed(){
    // Each click clears pass, so an earlier pass state is dropped unless this click sets it again.
    pass = 0;
		int x ;
		int y ;
        c1 = c(1);
        c2 = c(2);
      switch(mouseButton){
          case LEFT:
            // Adding 40 before dividing maps a pixel to its cell: mouseX 40..119 gives 1 and
            // 120..199 gives 2. Margin or side-panel clicks give 0 or 9..13, which okeruka returns
            // 0 for.
            x = (mouseX + 40 )/ 80;
            y = (mouseY + 40 )/ 80;

      // When black has no legal square but white has one, any left click passes the turn to white.
      if (okeruka(x,y,2) == 0 && c2 ==0 && c1 != 0 && ban == 2){
        ban = 1;
        pass = 1;
      }     
      // A legal click places black and hands the turn to white. An illegal click leaves ban at 2,
      // so the white branches below are skipped.
      if (okeruka(x,y,2 ) != 0 && c2 != 0 && ban == 2) {
          utu(x,y,2);
          ban = 1;
      }
      break;

      default:
      break;
      }

        // 黒の手の後の盤で数え直す
        c1 = c(1);
        c2 = c(2);
        // If white has no move but black has one, the turn passes straight back to black.
        if(c1 == 0 && c2 != 0 && ban == 1){
          ban = 2;
          pass = -1;
      	}
       // ban is set to 2 before ai runs, so black moves next; c1 being nonzero means ai finds at
       // least one square.
       if(c1  != 0 && ban == 1){
       	ban = 2;
       	ai();
       }


}


	/**
	 * Recounts both colours over the interior from zero, so draw always prints totals for the
	 * current board.
	 */
	public void kazuo_siraberu(){
         siro=0;
         kuro=0;
         for(int x=1;x<=8;x++){
         	for(int y = 1; y<=8; y++){                            
			if(a[x][y]==1){                                                       
			siro++;                                                               
			}                                                                     
			if(a[x][y]==2){                                                       
			kuro++;                                                               
			} 
         }
     
     }
    }

    public void ai(){
        
        int pick = 0 ;
    	int i = 0;
    	for(int x=1;x<=8;x++){
         	for(int y = 1; y<=8; y++){                            
			// pick stays 0 during the scan, so this test only checks that white can legally play
			// there.
			if(okeruka(x,y,1)!=0 && pick == 0){
				kx[i]=x;
				ky[i]=y;
				i++;                                                              
			    }                                                     
             }
         }


         // random(0,i) returns a float in [0,i) and parseInt truncates it, so with i=3 a draw of
         // 2.7 picks index 2.
         pick=PApplet.parseInt(random(0,i));

         utu(kx[pick],ky[pick],1);
	}
	
	/* 指定マスに置いたとき裏返せる方向の数を返す */

	public int okeruka(int rx,int ry,int s){

         // n is the opponent's colour: 2 when s is 1, and 1 when s is 2.
         int n = 0;
         if(s==1)n = 2;
         if(s==2)n = 1;
		int okeru = 0;
		int g=0;
		int gg=0;
		int kk=0;
		int ggg=0;
		int kkk=0;
		int mm=0;
		int ll=0;
		int mmm=0;
		int lll=0;
		int nn=0;
		int oo=0;
		int nnn=0;
		int ooo=0;
		int pp=0;
		int qq=0;
		int ppp=0;
		int qqq=0;

		// 盤外のマスには置けない
		if(rx < 0 || rx > 9 || ry < 0 || ry > 9) return 0;

		if(a[rx][ry] == 0){	
			// Each of the eight loops walks one direction until the -1 ring. Because && stops
			// before ++kk, kk only grows on opponent cells, so gg==kk holds only while every cell
			// so far was the opponent's. An own stone right after such a run counts that direction
			// once. Example: from (3,4) with (3,5) white and (3,6) black, s=2 matches at g=1. The
			// g+1 look-ahead stays in range because the loop only runs while the current cell
			// isn't -1.
			for(g=1;g<=8&&a[rx][ry+g]!=-1;g++){
				gg++;
			     if(a[rx][ry+g]==n&&a[rx][ry+g-1]!=s&&gg==++kk&&a[rx][ry+g+1]==s){                                           okeru++;                                                                 }                                                                      }     
			for(g=1;g<=8&&a[rx][ry-g]!=-1;g++){
				ggg++;
				 if(a[rx][ry-g]==n&&a[rx][ry-g+1]!=s&&ggg==++kkk&&a[rx][ry-g-1]==s){                                           okeru++;                                                               }                                                                        }                                                               
			for(g=1;g<=8&&a[rx+g][ry]!=-1;g++){
				mm++;
				 if(a[rx+g][ry]==n&&a[rx+g-1][ry]!=s&&mm==++ll&&a[rx+g+1][ry]==s){                                           okeru++;                                                              }                                                                         }         
			for(g=1;g<=8&&a[rx-g][ry]!=-1;g++){
				mmm++;
				 if(a[rx-g][ry]==n&&a[rx-g+1][ry]!=s&&mmm==++lll&&a[rx-g-1][ry]==s){                                           okeru++;                                                               }                                                                        }  
			for(g=1;g<=8&&a[rx+g][ry+g]!=-1;g++){
				nn++;
				if(a[rx+g][ry+g]==n&&a[rx+g-1][ry+g-1]!=s&&nn==++oo&&a[rx+g+1][ry+g+1]==s){okeru++;                                                                 }                      	}                                                                      
			for(g=1;g<=8&&a[rx-g][ry-g]!=-1;g++){
				nnn++;
				 if(a[rx-g][ry-g]==n&&a[rx-g+1][ry-g+1]!=s&&nnn==++ooo&&a[rx-g-1][ry-g-1]==s){okeru++;                                                                 }                                                                      }                                                                      
	        for(g=1;g<=8&&a[rx-g][ry+g]!=-1;g++){
				pp++;
				 if(a[rx-g][ry+g]==n&&a[rx-g+1][ry+g-1]!=s&&pp==++qq&&a[rx-g-1][ry+g+1]==s){okeru++;                                                                    }                                                                  }                                                          
			for(g=1;g<=8&&a[rx+g][ry-g]!=-1;g++){
				ppp++;
				if(a[rx+g][ry-g]==n&&a[rx+g-1][ry-g+1]!=s&&ppp==++qqq&&a[rx+g+1][ry-g-1]==s){okeru++;                                                                    }                                                                  }  
        }
    // A result of 0 means s can't play here; c adds these results over the board.
    return okeru;

	}



	/* 石を置いて挟んだ石を裏返す */

	public void utu(int rx,int ry,int s){


         // Runs the same eight scans as okeruka, but on a match it flips that run to s, and okeru
         // totals the stones flipped.
         int n = 0;
         if(s==1)n = 2;
         if(s==2)n = 1;
		  int okeru = 0;                                                                    int g=0;
		int gg=0;
		int kk=0;
		int ggg=0;
		int kkk=0;
		int mm=0;
		int ll=0;
		int mmm=0;
		int lll=0;
		int nn=0;
		int oo=0;
		int nnn=0;
		int ooo=0;
		int pp=0;
		int qq=0;
		int ppp=0;
		int qqq=0;
		// The new stone stays 0 until all scans finish, because each scan's first step checks that
		// the cell behind it isn't s; placing it earlier would make every direction fail.
		if(a[rx][ry] == 0){                                                                      
                                                                                           for(g=1;g<=8&&a[rx][ry+g]!=-1;g++){
                                                                                                gg++;
		   if(a[rx][ry+g]==n&&a[rx][ry+g-1]!=s&&gg==++kk&&a[rx][ry+g+1]==s){
		   	// When the match fires, kk equals g, so this flips exactly the opponent cells between
		   	// the new stone and the own stone at g+1.
		   	for(int l=1;l<=kk;l++){a[rx][ry+l]=s;okeru++;} 
		        }
		   }  
		   for(g=1;g<=8&&a[rx][ry-g]!=-1;g++){
                                                                                                ggg++;
		   if(a[rx][ry-g]==n&&a[rx][ry-g+1]!=s&&ggg==++kkk&&a[rx][ry-g-1]==s){
		   	for(int l=1;l<=kkk;l++){a[rx][ry-l]=s;okeru++;} 
		        }
		        }   
		   for(g=1;g<=8&&a[rx+g][ry]!=-1;g++){
                                                                                                mm++;
		   if(a[rx+g][ry]==n&&a[rx+g-1][ry]!=s&&mm==++ll&&a[rx+g+1][ry]==s){
		   	for(int l=1;l<=ll;l++){a[rx+l][ry]=s;okeru++;} 
		        }
		        } 
           for(g=1;g<=8&&a[rx-g][ry]!=-1;g++){
                                                                                                mmm++;
		   if(a[rx-g][ry]==n&&a[rx-g+1][ry]!=s&&mmm==++lll&&a[rx-g-1][ry]==s){
		   	for(int l=1;l<=lll;l++){a[rx-l][ry]=s;okeru++;} 
		        }
		        } 
	    for(g=1;g<=8&&a[rx+g][ry+g]!=-1;g++){
												nn++;
			   if(a[rx+g][ry+g]==n&&a[rx+g-1][ry+g-1]!=s&&nn==++oo&&a[rx+g+1][ry+g+1]==s){
			   	for(int l=1;l<=oo;l++){a[rx+l][ry+l]=s; okeru++; } 
			        }
			        } 

			 for(g=1;g<=8&&a[rx-g][ry-g]!=-1;g++){
												nnn++;
			   if(a[rx-g][ry-g]==n&&a[rx-g+1][ry-g+1]!=s&&nnn==++ooo&&a[rx-g-1][ry-g-1]==s){
			   	for(int l=1;l<=ooo;l++){a[rx-l][ry-l]=s; okeru++; } 
			        }
			        }
		                                                  
		     for(g=1;g<=8&&a[rx-g][ry+g]!=-1;g++){
												pp++;
			   if(a[rx-g][ry+g]==n&&a[rx-g+1][ry+g-1]!=s&&pp==++qq&&a[rx-g-1][ry+g+1]==s){
			   	for(int l=1;l<=qq;l++){a[rx-l][ry+l]=s;okeru++;} 
			        }
			        }
		    for(g=1;g<=8&&a[rx+g][ry-g]!=-1;g++){
					ppp++;
			   if(a[rx+g][ry-g]==n&&a[rx+g-1][ry-g+1]!=s&&ppp==++qqq&&a[rx+g+1][ry-g-1]==s){
			   		for(int l=1;l<=qqq;l++){a[rx+l][ry-l]=s;okeru++;}
			   	     }
                  }
	// The stone is placed only if something flipped, so a call on an illegal square leaves the
	// board unchanged.
	if(okeru!=0){a[rx][ry]=s;k=0;} 
		   	}
	
	}

/* 盤上で配置出来る場所カウント */

	public int c(int s){
		// The total counts directions, not squares: one square that flips in two directions adds
		// 2.
		int count = 0;
		for(int x = 1; x <= 8 ;x++){
			for(int y = 1; y <= 8 ; y++){
				count = count + okeruka(x,y,s);

			}
		}
		return count;
	}



   /**
    * Processing needs size() here rather than in setup outside its editor. The width beyond the
    * 720-pixel board holds the side panel drawn from x=690.
    */
   public void settings() { size(1020, 720); }
   /**
    * Launches the sketch by class name, with any command-line arguments appended after it.
    */
   static public void main(String[] passedArgs) {
   String[] appletArgs = new String[] { "SiroToKuro" };
   if (passedArgs != null) {
   PApplet.main(concat(appletArgs, passedArgs));
 } else {
   PApplet.main(appletArgs);
   }
 }
}

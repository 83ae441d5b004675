/*
 * Runs a boss fight in which a combined form of seven elements hands over, one random live element
 * at a time, to per-element attack patterns, and ends with a death drop that leaves a Goal. update
 * moves a single frame counter through an intro, the combined form's idle phase, and for each
 * element a going exit, a coming entry and the status-specific attack. hit reads the same status
 * and noDamage flags to decide whether contact hurts the player or a technique costs the active
 * element health. draw chooses sprites from status, time and the post-hit countdown. Elements
 * whose health falls below 1 are marked dead and are not chosen again, and the fight ends once
 * none is alive.
 */
package enemy;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import mapobject.Goal;
import mapobject.MagicBlock;
import mapobject.MagicBlock2;
import mapobject.MagicBlock3;

import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

/**
 * status is 0 for the combined form and 1 to 7 for the element stored at index status-1. time
 * counts frames and is set to 0 at every phase change, so each pattern reads it as frames since
 * its phase began.
 */
public class Boss8 extends meldaLix.Object{
    /**
     * Home position; patterns, spawned blocks, entries and exits are all placed relative to it.
     */
    private final int fx,fy;
    /**
     * Start point of element 1's current dash, saved each time it re-aims.
     */
    private int nx,ny;
    /**
     * Slot from 0 to 39 where element 5 places itself among its BossBug rows.
     */
    private int pos;
    /**
     * Aim angle toward the player, used by element 1's dashes and bursts.
     */
    private double theta;
    private boolean isAlive;
    /**
     * Indexed by status-1 and cleared once that element's health is below 1; random_status picks
     * only true entries.
     */
    private boolean[] element_live;
    /**
     * Indexed by status-1 and lowered by one for each technique hit in hit.
     */
    private int[] element_hp={
        3,
        5,
        3,
        5,
        5,
        3,
        5,
    };
    /**
     * x offsets of each element from the boss position, used when the combined form is drawn.
     */
    private final int[] element_position_x={
        0,
        -64, 64,
        -96,  96,
        -48,  48,
    };
    
    /**
     * These start high on purpose: during the intro ele_come adds 840 to each (4 times
     * 20+19+...+1), so -904 ends at -64 and -744 at 96. ele_drop keeps adding to them after death.
     */
    private int[] element_position_y={
        -904,
        -872,-872,
        -808,-808,
        -744,-744,
    };
    public int status;
    /**
     * Phase lengths in update frames: 480 idle frames in the combined form, 600 per element
     * attack, 90 invulnerable frames after a hit and 300 for the intro.
     */
    private final int INTERVAL_TIME=8*60;
    private final int ELEMENT_TIME=10*60;
    private final int COMING_TIME=1*60;
    private final int NO_DAMAGE_TIME=1*60+30;
    private final int MOVIETIME=5*60;
    /**
     * Scratch list that random_status rebuilds on every call.
     */
    private ArrayList<Integer> can_be=new ArrayList<>();
    private int time;
    private int no_damage_time;
    int pdamage=1,mydamage=1;
    /**
     * coming and going mark the 60-frame entry and exit moves. noDamage makes the boss hurt on
     * contact but ignore techniques. movie marks the intro.
     */
    private boolean coming,going,noDamage,movie;
    private BufferedImage[] element=new BufferedImage[14];
    //0~6:生体,7~13:死亡
    private BufferedImage ele5_n,ele6_n,ele6_drill,dengeki,bt;
    /**
     * damage plays on each technique hit; baan plays when the Goal appears.
     */
    private SePlayer damage,baan;
    /**
     * Starts in the intro with status 0 and all seven elements alive.
     */
    public Boss8(int x,int y,Stage map){
        super(x,y,32*3,32*3,26,10,26,map,"");
        fx=x;
        fy=y;
        status=0;
        element_live=new boolean[7];
        time=0;
        no_damage_time=0;
        noDamage=false;
        coming=false;
        going=false;
        isAlive=true;
        movie=true;
        killanime=false;
        // Element i (1 to 7) loads its living sheet into slot i-1 and its dead image into slot
        // i+6; a failed read leaves that slot null and construction goes on.
        for(int i=1;i<8;i++){
            element_live[i-1]=true;
            try{
                element[i-1] = ImageIO.read(getClass().getResource("/object_and_enemy/8boss/boss"+i+".png"));
                element[i+6] = ImageIO.read(getClass().getResource("/object_and_enemy/8boss/boss"+i+"_dead.png"));
            }catch(Exception e){}
        }
        try{
            ele5_n = ImageIO.read(getClass().getResource("/object_and_enemy/8boss/boss5_n.png"));
            ele6_n = ImageIO.read(getClass().getResource("/object_and_enemy/8boss/boss6_n.png"));
            ele6_drill = ImageIO.read(getClass().getResource("/object_and_enemy/8boss/boss6_drill.png"));
            dengeki = ImageIO.read(getClass().getResource("/object_and_enemy/8boss/dengeki.png"));
            bt=ImageIO.read(getClass().getResource("/picture/bteq_s.png"));
        }catch(Exception e){}
        damage=new SePlayer("/sound/se/teQ_enedama2.wav");
        baan=new SePlayer("/sound/se/teQ_meteobreak2.wav");
    }
    /**
     * Returns 1 when the player should take damage. Nothing happens during the intro or in the
     * combined form. While noDamage is set only contact counts; otherwise a technique on the 64 by
     * 80 box at x+16, y+8 costs the active element one health and opens a 90-frame invulnerable
     * window instead of hurting the player.
     */
    @Override
    public int hit(Player player){
        if(movie)return 0;
        if(status!=0){
            // Called before the overlap tests below, which read rx, ry, rdx and rdy.
            calc_rxry();
            if(noDamage){
                if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)){
                    return 1;//体力減る
                }
            }else{
                //匠の技によるダメージ
                if(player.tech_agressive(x+16,y+8,64,80)){
                    element_hp[status-1]--;
                    damage.seplay();
                    noDamage=true;
                    // update counts this down and clears noDamage when it reaches 0; draw blinks
                    // while it is positive.
                    no_damage_time=NO_DAMAGE_TIME;
                }else{
                    if(hitcheckrect(player.getRx(),player.getRy(),player.getRwidth(),player.getRheight(),rx,ry,rdx,rdy)){
                        return 1;//体力減る
                    }
                }
            }
        }
        return 0;
    }
    @Override
    public void update(){
        if(movie){
            if(time==0){
                // On the first intro frame bx shifts by 320 minus (player x + 32), and the
                // player's x is then set to 288.
                stage.bx+=320-(stage.player.getX()+32);
                stage.player.setX(288);
            }
            // ele_come moves parts only during frames 250 to 269.
            ele_come();
            time++;
            if(time>=MOVIETIME){
                movie=false;
                time=0;
            }
        }else if(isAlive){
            if(coming){
                x=fx;
                if(time>40){
                    if(status!=2&&status!=4&&status!=7){
                        // Falls on a parabola: at time 41 the boss is 361 px above its target, and
                        // at time 60 it is exactly on it. Statuses 2, 4 and 7 land 128 px above
                        // home instead.
                        y=fy-(60-time)*(60-time);
                    }else{
                        y=fy-128-(60-time)*(60-time);
                    }
                }
                if(time==60){
                    coming=false;
                    time=0;
                    // Live elements are checked only at the end of an entry, so after the last
                    // element falls the boss first comes back as the combined form and only then
                    // starts the death sequence.
                    boolean anyAlive=false;
                    for(int i=0;i<7;i++){
                        anyAlive=anyAlive||element_live[i];
                    }
                    isAlive=anyAlive;
                }
            }else{if(going){
                noDamage=true;
                if(time<20){
                    if(status!=2&&status!=7){
                        // Adding time squared each frame lifts the boss 2470 px over frames 0 to
                        // 19; statuses 2 and 7 instead set y from the raised home.
                        y=y-time*time;
                    }else{
                        y=fy-128-time*time;
                    }
                }
                if(time==60){
                    if(status!=0){
                        if(element_hp[status-1]<1){
                            element_live[status-1]=false;
                        }
                    }
                    // Leaving the combined form picks a random live element. Leaving an element
                    // returns to the combined form, and leaving element 2 first resets every
                    // MagicBlock to status 0.
                    if(status==0){
                        status=random_status();
                    }else{
                        if(status==2){
                            for(Object obj:stage.getObjects()){
                                if(obj instanceof MagicBlock){
                                    ((MagicBlock)obj).change_status(0);
                                }
                            }
                            status=0;
                        }else{
                            status=0;
                        }
                    }
                    // Elements 5 and 6 skip the entry move because their patterns place the boss
                    // themselves; element 1 and element 6 enter invulnerable, and a return to
                    // status 0 takes the default branch.
                    switch(status){
                        case 1:
                            add_obj();
                            going=false;
                            coming=true;
                            noDamage=true;
                            break;
                        case 2:
                            for(Object obj:stage.getObjects()){
                                if(obj instanceof MagicBlock){
                                    ((MagicBlock)obj).change_status(2);
                                }
                            }
                            going=false;
                            coming=true;
                            noDamage=false;
                            break;
                        case 3:
                            add_obj();
                            going=false;
                            coming=true;
                            noDamage=false;
                            break;
                        case 4:
                            add_obj();
                            going=false;
                            coming=true;
                            noDamage=false;
                            break;
                        case 5:
                            add_obj();
                            going=false;
                            coming=false;
                            noDamage=false;
                            break;
                        case 6:
                            going=false;
                            coming=false;
                            noDamage=true;
                            break;
                        default:
                            going=false;
                            coming=true;
                            noDamage=false;
                            break;
                    }
                    time=0;
                }
            }else{
                switch(status){
                    case 0:
                        // The combined form sways 160 px sideways with a 240-frame period and 32
                        // px up and down with a 60-frame period.
                        x=(int)(fx+160.0*Math.sin(Math.PI/480*time*4));
                        y=(int)(fy+32.0*Math.sin(Math.PI/480*time*16));
                        //時間制限が来た場合
                        if(time==INTERVAL_TIME){
                            going=true;
                            time=0;
                            out_loading=true;
                        }
                        break;
                    case 1:
                        ele1_move();
                        break;
                    case 2:
                        ele2_move();
                        break;
                    case 3:
                        ele3_move();
                        break;
                    case 4:
                        ele4_move();
                        break;
                    case 5:
                        ele5_move();
                        break;
                    case 6:
                        ele6_move();
                        break;
                    case 7:
                        ele7_move();
                        break;
                }
                //coming中,going中は時間チェックしない
                if(status!=0){
                    time_check();
                }
            }}
            // Every branch that changes phase sets time to 0 just before this, so a new phase runs
            // its first frame with time 1.
            time++;
            if(no_damage_time>0){
                no_damage_time--;
                if(no_damage_time==0){
                    noDamage=false;
                }
            }
        }else{
            // Death sequence: parts fall during frames 1 to 329. At frame 400 the sound plays, a
            // Goal is added at x+32, y+64 and the boss removes itself.
            if(time<5.5*60){
                ele_drop();
            }else if(time==400){
                baan.seplay();
                stage.objects.add(new Goal(x+32,y+64,stage));
                killme();
            }
            time++;
        }
    }
    /**
     * Nothing is drawn on frames where no_damage_time%6 is 3 to 5, so after a hit the boss blinks
     * three frames on and three off; it is drawn on every frame once the count is 0.
     */
    @Override
    public void draw(Graphics2D g2,JFrame fr){
        if(no_damage_time%6<3){
            switch(status){
                case 0:
                    for(int i=0;i<7;i++){
                        if(element_live[i]){
                            // Each sheet holds 8 frames of WIDTH; time/6%8 picks one, so each
                            // frame shows for 6 updates and the loop repeats every 48.
                            g2.drawImage(element[i],x+stage.bx+element_position_x[i],y+stage.by+element_position_y[i],x+stage.bx+element_position_x[i]+WIDTH,y+HEIGHT+stage.by+element_position_y[i],time/6%8*WIDTH,0,(time/6%8+1)*WIDTH,HEIGHT,null);
                        }else{
                            g2.drawImage(element[i+7],x+stage.bx+element_position_x[i],y+stage.by+element_position_y[i],WIDTH,HEIGHT,null);
                        }
                    }
                    // In the intro the bt image slides down 2 px per frame from 400 px above its
                    // spot and lands at frame 200.
                    if(movie&&time<200){
                        g2.drawImage(bt,x+16+stage.bx,y+64+stage.by-(200-time)*2,64,64,null);
                    }else{
                        g2.drawImage(bt,x+16+stage.bx,y+64+stage.by,64,64,null);
                    }
                    break;
                case 1:
                    g2.drawImage(element[0],x+stage.bx,y+stage.by,x+stage.bx+WIDTH,y+stage.by+HEIGHT,time/6%8*WIDTH,0,(time/6%8+1)*WIDTH,HEIGHT,null);
                    // Two dengeki images circle the body as mirror images sideways (period 60) and
                    // bob up and down (period 30). They show during the dash part and again from
                    // frame 480, where the phase restarts; dengeki is a 2-frame 32 px sheet that
                    // changes every 6 updates.
                    if(time<330){
                        int gx1=(int)(x+32+stage.bx+32*Math.sin(time*Math.PI/30));
                        int gx2=(int)(x+32+stage.bx-32*Math.sin(time*Math.PI/30));
                        int gy1=(int)(y+32+stage.by+32*Math.sin(time*Math.PI/15));
                        g2.drawImage(dengeki,gx1,gy1,gx1+32,gy1+32,time/6%2*32,0,(time/6%2+1)*32,32,null);
                        g2.drawImage(dengeki,gx2,gy1,gx2+32,gy1+32,time/6%2*32,0,(time/6%2+1)*32,32,null);
                    }else if(time>INTERVAL_TIME-1){
                        int gx1=(int)(x+32+stage.bx+32*Math.sin(Math.PI/30*(time-INTERVAL_TIME)));
                        int gx2=(int)(x+32+stage.bx-32*Math.sin(Math.PI/30*(time-INTERVAL_TIME)));
                        int gy1=(int)(y+32+stage.by+32*Math.sin(Math.PI/15*(time-INTERVAL_TIME)));
                        g2.drawImage(dengeki,gx1,gy1,gx1+32,gy1+32,time/6%2*32,0,(time/6%2+1)*32,32,null);
                        g2.drawImage(dengeki,gx2,gy1,gx2+32,gy1+32,time/6%2*32,0,(time/6%2+1)*32,32,null);
                    }
                    break;
                case 2:
                    g2.drawImage(element[1],x+stage.bx,y+stage.by,x+stage.bx+WIDTH,y+stage.by+HEIGHT,time/6%8*WIDTH,0,(time/6%8+1)*WIDTH,HEIGHT,null);
                    break;
                case 3:
                    g2.drawImage(element[2],x+stage.bx,y+stage.by,x+stage.bx+WIDTH,y+stage.by+HEIGHT,time/6%8*WIDTH,0,(time/6%8+1)*WIDTH,HEIGHT,null);
                    break;
                case 4:
                    g2.drawImage(element[3],x+stage.bx,y+stage.by,x+stage.bx+WIDTH,y+stage.by+HEIGHT,time/6%8*WIDTH,0,(time/6%8+1)*WIDTH,HEIGHT,null);
                    break;
                case 5:
                    g2.drawImage(ele5_n,x+stage.bx,y+stage.by,WIDTH,HEIGHT,null);
                    break;
                case 6:
                    // While invulnerable the drill sheet plays, 6 frames of 3 updates each;
                    // otherwise a still image shows.
                    if(noDamage){
                        g2.drawImage(ele6_drill,x+stage.bx,y+stage.by,x+stage.bx+WIDTH,y+stage.by+HEIGHT,time/3%6*WIDTH,0,(time/3%6+1)*WIDTH,HEIGHT,null);
                    }else{    
                        g2.drawImage(ele6_n,x+stage.bx,y+stage.by,WIDTH,HEIGHT,null);
                    }
                    break;
                case 7:
                    g2.drawImage(element[6],x+stage.bx,y+stage.by,x+stage.bx+WIDTH,y+stage.by+HEIGHT,time/6%8*WIDTH,0,(time/6%8+1)*WIDTH,HEIGHT,null);
                    break;
            }
        }
    }
    /**
     * Returns a live element number from 1 to 7, each with equal chance: 420 is a multiple of
     * every list size from 1 to 7, so with 3 live elements each gets 140 of the 420 values.
     */
    private int random_status(){
        //どの要素が倒されていない状態か選出する
        can_be.clear();
        for(int i=0;i<7;i++){
            if(element_live[i])can_be.add(i+1);
        }
        return can_be.get((int)(Math.random()*420)%can_be.size());
    }
    /**
     * Runs every attack frame. It ends the attack at frame 600, or at once when the active
     * element's health drops below 1, marking that element dead before the exit.
     */
    private void time_check(){
        if(time==ELEMENT_TIME){
            going=true;
            time=0;
        }
        if(element_hp[status-1]<1){
            element_live[status-1]=false;
            going=true;
            time=0;
        }
    }
    /**
     * Element 4 gets six MagicBlock3 and a 2 by 2 group of MagicBlock2 covering fx to fx+32 and
     * fy+32 to fy+64. Elements 1, 3 and 5 get 18 MagicBlock2.
     */
    private void add_obj(){
        switch(status){
            case 4:
                stage.objects.add(new MagicBlock3(fx-32*6,fy+32*6,7,-5,this,stage));
                stage.objects.add(new MagicBlock3(fx+32,fy+32*6,7,5,this,stage));
                stage.objects.add(new MagicBlock3(fx-32*9,fy+32*3,7,5,this,stage));
                stage.objects.add(new MagicBlock3(fx+32*4,fy+32*3,7,-5,this,stage));
                stage.objects.add(new MagicBlock3(fx-32*7,fy,8,-5,this,stage));
                stage.objects.add(new MagicBlock3(fx+32,fy,8,5,this,stage));
                stage.objects.add(new MagicBlock2(fx,fy+32,stage,this));
                stage.objects.add(new MagicBlock2(fx+32,fy+32,stage,this));
                stage.objects.add(new MagicBlock2(fx,fy+64,stage,this));
                stage.objects.add(new MagicBlock2(fx+32,fy+64,stage,this));
                break;
            default:
                // Three rows of six 32 px blocks: one going left from fx-64 and one going right
                // from fx+96, both at fy+128, and one at fy running from fx+96 down to fx-64.
                for(int i=0;i<6;i++){
                    stage.objects.add(new MagicBlock2(fx-64-32*i,fy+32*4,stage,this));
                    stage.objects.add(new MagicBlock2(fx+32*3+32*i,fy+32*4,stage,this));
                    stage.objects.add(new MagicBlock2(fx+32*3-32*i,fy,stage,this));
                }
                break;
        }
    }
    /**
     * On frames 1, 60, 120, 180, 240, 300, 480 and 540 element 1 saves its position, aims at the
     * player's centre, fires three Dengeki at the aim and 45 degrees to either side, and turns
     * invulnerable. From 330 to 449 it stands open and fires a four-way cross every 30 frames.
     */
    private void ele1_move(){
        if(time==1||time==1*60||time==2*60||time==3*60||time==4*60||time==5*60||time==8*60||time==9*60){
            nx=x;
            ny=y;
            //角度算出
            int pcx=stage.player.getXofbg()+32;
            int pcy=stage.player.getYofbg()+32;
            int cx=x+16*3;
            int cy=y+16*3;
            theta=Math.atan2(pcy-cy,pcx-cx);
            stage.objects.add(new Dengeki(x+32,y+32,theta,stage));
            stage.objects.add(new Dengeki(x+32,y+32,theta+Math.PI/4,stage));
            stage.objects.add(new Dengeki(x+32,y+32,theta-Math.PI/4,stage));
            noDamage=true;
        }else if(time<330){
            if(time%60<31){
                // Position is worked out from nx, ny rather than stepped, so frame 30 of each
                // second is 240 px from the start; frames 31 to 59 hold still.
                x=nx+(int)(Math.cos(theta)*8*(time%60));
                y=ny+(int)(Math.sin(theta)*8*(time%60));
            }
        }else if(time>329&&time<450){
            // Vulnerable only from here until the re-aim at frame 480.
            if(time==330)noDamage=false;
            if(time%30==0){
                stage.objects.add(new Dengeki(x+32,y+32,theta,stage));
                stage.objects.add(new Dengeki(x+32,y+32,theta+Math.PI/2,stage));
                stage.objects.add(new Dengeki(x+32,y+32,theta+Math.PI,stage));
                stage.objects.add(new Dengeki(x+32,y+32,theta-Math.PI/2,stage));
            }
        }else if(time>INTERVAL_TIME){
            if(time!=ELEMENT_TIME){
                if(time%60<31){
                    x=nx+(int)(Math.cos(theta)*8*(time%60));
                    y=ny+(int)(Math.sin(theta)*8*(time%60));
                }
            }
        }
    }
    /**
     * Element 2 stays 128 px above home and sways 180 px to each side with a 240-frame period. It
     * is open to hits throughout, and its threat comes from the MagicBlocks switched to status 2
     * on entry.
     */
    private void ele2_move(){
        y=fy-128;
        x=(int)(fx+180.0*Math.sin(Math.PI/480*time*4));
    }
    /**
     * Drops a Bomb on frame 1 and every 60 frames up to 420. At 480 it drops a set of seven Bombs
     * and turns vulnerable until the 600-frame exit.
     */
    private void ele3_move(){
        if((time%60==0&&time<60*8+20)||time==1){
            if(time==60*8){//480
                stage.objects.add(new Bomb(-64,-32,this,stage));
                stage.objects.add(new Bomb(64*2,-32,this,stage));
                stage.objects.add(new Bomb(-64,64,this,stage));
                stage.objects.add(new Bomb(64*2,64,this,stage));
                stage.objects.add(new Bomb(32,-64,this,stage));
                stage.objects.add(new Bomb(32,32,this,stage));
                stage.objects.add(new Bomb(32,128*1,this,stage));
                noDamage=false;
            }else{
                stage.objects.add(new Bomb(32,32,this,stage));
            }
        }
        // Until frame 420 it chases the player's hit box, with steps of 2, 3 or 4 px as the gap
        // passes 96 and 192 px.
        if(time<60*7+1){
            int hx=stage.player.getRx(),hy=stage.player.getRy();
                if(hx-x>32*6){
                    x+=4;
                }else if(hx-x>32*3){
                    x+=3;
                }else if(hx-x>1){
                    x+=2;
                }else if(hx-x<=-2){
                    // When moving left, the bands are widened by the player's width, so the
                    // distance is taken from the player's right edge. Gaps of -1, 0 and 1 leave
                    // that axis still.
                    if(hx-x>-32*3-stage.player.getRwidth()){
                        x-=2;
                    }else if(hx-x>-32*6-stage.player.getRwidth()){
                        x-=3;
                    }else{
                        x-=4;
                    }
                }
                if(hy-y>32*6){
                    y+=4;
                }else if(hy-y>32*3){
                    y+=3;
                }else if(hy-y>1){
                    y+=2;
                }else if(hy-y<=-2){
                    if(hy-y>-32*3-stage.player.getRheight()){
                        y-=2;
                    }else if(hy-y>-32*6-stage.player.getRheight()){
                        y-=3;
                    }else{
                        y-=4;
                    }
                }
        }
        // Invulnerable except from frame 480 to 599, after the set of seven bombs.
        if(time<8*60||time>10*60-1){
            noDamage=true;
        }
    }
    /**
     * Fires a NejiDanmaku every 20 frames. The cast truncates toward zero, so random*7-3 in [-3,4)
     * gives -2 to 3 with 0 twice as likely, and times 4 that is -8 to 12.
     */
    private void ele4_move(){
        if(time%20==0){
            stage.objects.add(new NejiDanmaku(x+32,y+32,(int)(Math.random()*7-3)*4,stage));
        }
    }
    /**
     * In the first 400 frames one slot k=(time-1)/10 is filled every 10 frames: 40 slots in four
     * rows of ten, row k/10 and column k%10-4. Each slot gets a BossBug except slot pos, where the
     * boss appears; for example pos 23 puts it at fx-96, fy+96 on frame 231.
     */
    private void ele5_move(){
        if(time<10*40){
            if(time==1)pos=(int)(Math.random()*40);//0~39
            if((time-1)%10==0){
                if((time-1)/10==pos){
                    int i=pos%10-4;
                    // Rows 0 and 2 run from fx-288 going right and rows 1 and 3 from fx+288 going
                    // left, matching the bug rows at fy-128, fy-16, fy+96 and fy+208.
                    if(pos<10||(pos>19&&pos<30))
                        x=fx-32+64*i;
                    else
                        x=fx+32-64*i;
                    y=fy-128+112*(pos/10);
                }else if((time-1)/10<10){
                    int i=(time-1)/10-4;
                    stage.objects.add(new BossBug(fx-32+i*64,fy-32*4,time,this,stage));
                }else if((time-1)/10<20){
                    int i=(time-1)/10-14;
                    stage.objects.add(new BossBug(fx+32-i*64,fy-16,time,this,stage));
                }else if((time-1)/10<30){
                    int i=(time-1)/10-24;
                    stage.objects.add(new BossBug(fx-32+i*64,fy+32*3,time,this,stage));
                }else{
                    int i=(time-1)/10-34;
                    stage.objects.add(new BossBug(fx+32-i*64,fy+32*6+16,time,this,stage));
                }
            }
        }else if(time>500){
            noDamage=true;
        }
    }
    /**
     * Every 80 frames from 1 to 400, element 6 drops from 300 px above home at the player's x
     * shifted by -96 to 96 in 48 px steps. Until frame 425 it falls 20 px per frame while above
     * fy+480. It is drill-armoured until 500, open until 560, then rises 2 px per frame.
     */
    private void ele6_move(){
        if(time==1||time==80||time==160||time==240||time==320||time==400){
            y=fy-300;
            x=stage.player.getXofbg()+((int)(Math.random()*5)-2)*16*3;
            noDamage=true;
        }if(time==500){
            noDamage=false;
        }if(time>560){
            noDamage=true;
            y-=2;
        }else{
            if(time<=425){
                if(y<fy+480)y+=20;
            }
        }
    }
    /**
     * Until frame 400 element 7 sways like the combined form and fires eight BunBun every 20
     * frames at 45-degree steps, four flagged RIGHT and four LEFT. It then leaps up, at 420 moves
     * to fx plus a random multiple of 128 from -256 to 256, lands back at fy-128 on frame 440, and
     * after 500 fires an aimed BunBun every 10 frames.
     */
    private void ele7_move(){
        if(time<400&&time%20==0){
            stage.objects.add(new BunBun(x+32,y+32,RIGHT,(int)(Math.random()*2),0,stage));
            stage.objects.add(new BunBun(x+32,y+32,RIGHT,(int)(Math.random()*2),Math.PI/4,stage));
            stage.objects.add(new BunBun(x+32,y+32,RIGHT,(int)(Math.random()*2),-Math.PI/4,stage));
            stage.objects.add(new BunBun(x+32,y+32,RIGHT,(int)(Math.random()*2),Math.PI/2,stage));
            stage.objects.add(new BunBun(x+32,y+32,LEFT,(int)(Math.random()*2),0.75*Math.PI,stage));
            stage.objects.add(new BunBun(x+32,y+32,LEFT,(int)(Math.random()*2),Math.PI,stage));
            stage.objects.add(new BunBun(x+32,y+32,LEFT,(int)(Math.random()*2),-0.75*Math.PI,stage));
            stage.objects.add(new BunBun(x+32,y+32,LEFT,(int)(Math.random()*2),-0.5*Math.PI,stage));
        }
        if(time>500){
            if(time%10==0){
                //角度算出
                int pcx=stage.player.getXofbg()+32;
                int pcy=stage.player.getYofbg()+32;
                int cx=x+16*3;
                int cy=y+16*3;
                // Local angle; the theta field used by element 1 is not changed.
                double theta=Math.atan2(pcy-cy,pcx-cx);
                stage.objects.add(new BunBun(x+32,y+32,RIGHT,(int)(Math.random()*2),theta,stage));
            }
        }
        if(time<400){
            x=(int)(fx+160.0*Math.sin(Math.PI/480*time*4));
        }else if(time<20+400){
            y=fy-128-(time-400)*(time-400);
        }else if(time==20+400){
            x=fx+((int)(Math.random()*5)-2)*128;
        }else if(time<60+381){
            y=fy-128-(60+380-time)*(60+380-time);
        }
    }
    /**
     * Part i starts falling once time passes 60+30*i, and its offset grows by time-60-30*i each
     * frame. Each part thus follows the one before by 30 frames and speeds up by 1 px per frame.
     */
    private void ele_drop(){
        for(int i=0;i<7;i++){
            if(time-60-30*i>0&&100-(-time-60-30*i)>0){
                element_position_y[i]+=time-60-30*i;
            }
        }
    }
    /**
     * Between frames 250 and 269 each part moves down by (270-time)*4: 80 px at first, slowing to
     * 4, 840 px in total.
     */
    private void ele_come(){
        for(int i=0;i<7;i++){
            if(time>=250&&time<270){
                element_position_y[i]+=(270-time)*4;
            }
        }
    }
    @Override
    public int getX(){
        return x;
    }
    @Override
    public int getY(){
        return y;
    }
}

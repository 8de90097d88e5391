package ru.PelneNix.manager.Afk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.PelneNix.AdvancedSleep;

public class AfkManager implements Listener{
	
	//Класс, отвечающий за АФК и все сопутсвующие изменения списка
	
	private AdvancedSleep plugin;
	
	//Массив, хранящий всех АФК игроков
	private List<Player> Afk = new ArrayList<Player>();
	
	//Массив, хранящий всех игроков в глубоком АФК
	private List<Player> DeepAfk = new ArrayList<Player>();
	
	//Массив, хранящий ID игроков для перехода в глубокое АФК
	private Map<Player,Double> AfkID = new HashMap<Player,Double>();
	
	
	//Вернуть ID всех АФК игроков
	public Map<Player,Double> getAfkID() {
		return AfkID;
	}

	//Создать новый ID, который поможет перейти на следующую стадию глубокого АФК
	private void CreateAfkID(Player p){
		AfkID.put(p, Math.random()*plugin.getPlayerM().getAfk());
	}

	public AfkManager(AdvancedSleep plugin) {
		this.plugin = plugin;
	}

	
	public void ChangeToAfk(Player p){
		//Добавить нового АФК в массив и обновить данные
		Afk.add(p);
		plugin.getPlayerM().setAfks();
		plugin.getPlayerM().setNeedFunc();
		plugin.getPlayerM().setLeftFunc();
		if(plugin.getConfig().getBoolean("config-Afk-DeepAfk")){
			//Если глубокое АФК настроено - стартовать его
			CreateAfkID(p);
			new FromAfkTimer(p, plugin);
		}
	}
	
	public void ChangeToNoAfk(Player p){
		//Если игрок в АФК - сбросить и глубокое АФК
        if(plugin.getPlayerM().isAfk(p)){
        	ChangeToNoDeepAfk(p);
        }
        //Убрать игрока из всех АФК списков и перезапустить функции
		Afk.remove(p);
		AfkID.remove(p);
		plugin.getPlayerM().setAfks();
		plugin.getPlayerM().setNeedFunc();
		plugin.getPlayerM().setLeftFunc();
	}
	
	public void ChangeToDeepAfk(Player p){
		if(plugin.getPlayerM().isAfk(p)){
			//Если игрок в обычном АФК - убрать его из обычного АФК
			ChangeToNoAfk(p);
		}
		//Исдальнейшая логика аналогична выше написанной
		DeepAfk.add(p);
		plugin.getPlayerM().setAfks();
		plugin.getPlayerM().setNeedFunc();
		plugin.getPlayerM().setLeftFunc();
		plugin.getAlertM().EnterDeepAfkAlert(p);
		if(plugin.getPlayerM().getLastNeed()!=plugin.getPlayerM().getNeed()) plugin.getAlertM().AfkLessNeedAlert();
		plugin.getSleepM().Skip();
	}
	
	public void ChangeToNoDeepAfk(Player p){
    	//Убрать игрока из всех АФК списков и перезапустить функции
		DeepAfk.remove(p);
		AfkID.remove(p);
		plugin.getPlayerM().setAfks();
		plugin.getPlayerM().setNeedFunc();
		plugin.getPlayerM().setLeftFunc();	
		if(plugin.getPlayerM().getLastNeed()!=plugin.getPlayerM().getNeed()) plugin.getAlertM().AfkMoreNeedAlert();
	}

	//Вернуть список по запросу
	public List<Player> getAfkList(){
		return Afk;
	}
	
	//Вернуть список по запросу
	public List<Player> getDeepAfkList(){
		return DeepAfk;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		//Убрать из АФК при перемещении на другой блок
        if(plugin.getPlayerM().isAfk(p) || plugin.getPlayerM().isDeepAfk(p)){
        	if(e.getFrom().getBlockX() != e.getTo().getBlockX() || e.getFrom().getBlockY() != e.getTo().getBlockY() || e.getFrom().getBlockZ() != e.getTo().getBlockZ()){
        		//Убрать игрока из АФК
        		if(plugin.getPlayerM().isAfk(p)){
        			ChangeToNoAfk(p);
                    plugin.getAlertM().LeaveAfkAlert(p);
                }else{
                	ChangeToNoDeepAfk(p);
	        		plugin.getAlertM().LeaveDeepAfkAlert(p);
                }
             }
        }
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		//Убрать игрока из АФК при напечатании сообщения в чат
		// Chat comes on its own thread, so the AFK lists are changed on the main thread.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
        if(plugin.getPlayerM().isAfk(p) || plugin.getPlayerM().isDeepAfk(p)){
         			if(plugin.getPlayerM().isAfk(p)){
         				ChangeToNoAfk(p);
    	        		plugin.getAlertM().LeaveAfkAlert(p);
    	            }else{
    	            	ChangeToNoDeepAfk(p);
	        			plugin.getAlertM().LeaveDeepAfkAlert(p);
    	            }
        }
			}
		}, 0L);
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		Player p = e.getPlayer();
		
        if(plugin.getPlayerM().isAfk(p) || plugin.getPlayerM().isDeepAfk(p)){
        	//Убрать игрока из всех АФК списков и перезапустить функции
      	  	ChangeToNoAfk(p);
      	  	ChangeToNoDeepAfk(p);
          }
	}

}
